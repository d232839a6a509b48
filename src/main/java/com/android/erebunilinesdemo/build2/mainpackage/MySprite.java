/*
 * Tracks one sprite whose frames lie side by side in a horizontal strip: the source rectangle
 * selects the current frame at x = frame × width, and the destination rectangle places a box of
 * one frame's size on screen. Frame and position setters update these two rectangles in place, and
 * the getters return them for drawing.
 */
package com.android.erebunilinesdemo.build2.mainpackage;

import android.graphics.Rect;

public class MySprite {
	private Rect msRectangle;
	private Rect mdRectangle;
	
	private int mHeight;
	private int mWidth;
	
	private int aFrame;
	private int mnFrames; 
	
	/**
	 * Arguments are frame count, height, width in that order; both rectangles start as frame 0 at
	 * the origin.
	 */
	public MySprite(int nFr, int mH, int mW){
		mnFrames = nFr; 
		aFrame = 0;
		mHeight = mH;
		mWidth = mW;
		//Make Actual source sprite size
		msRectangle = new Rect(0,0, mWidth, mHeight);
		mdRectangle = new Rect(0,0, mWidth, mHeight);
	}
	
	/** Frame Settings **/
	public void nextFrame(){
		aFrame++;
		// Wraps to the first frame; e.g. with 4 frames of width 32, frame 3 advances to 0 and the
		// source left becomes 0.
		if(aFrame >= mnFrames) aFrame = 0;
		
		msRectangle.left = aFrame*mWidth;
		msRectangle.right = msRectangle.left + mWidth;
	}
	
	public void prevFrame(){
		aFrame--;
		// Wraps backward; with 4 frames of width 32, frame 0 steps to 3 and the source left
		// becomes 96.
		if(aFrame < 0) aFrame = mnFrames-1;
		
		msRectangle.left = aFrame*mWidth;
		msRectangle.right = msRectangle.left + mWidth;
	}
	
	public void setFrame(int i){
		// Unlike nextFrame and prevFrame it does not wrap, so the caller must pass an index from 0
		// to frame count minus 1.
		aFrame = i;
		
		msRectangle.left = aFrame*mWidth;
		msRectangle.right = msRectangle.left + mWidth;
	}
	
	/** Position Settings **/
	public void setPosition(int x, int y){
		mdRectangle.top = y;
		mdRectangle.left = x;
		
		mdRectangle.bottom = mdRectangle.top + mHeight;
		mdRectangle.right = mdRectangle.left + mWidth;
	}
	
	/** Get Methods **/
	public int getActualFrame(){
		return aFrame;
	}
	
	public int getFramesNumber(){
		return mnFrames;
	}
	
	/**
	 * Returns the live rectangle, so later frame or position calls change what a caller already
	 * holds.
	 */
	public Rect getsRectS(){
		return msRectangle;
	}
	
	public Rect getsRectD(){
		return mdRectangle;
	}
}
