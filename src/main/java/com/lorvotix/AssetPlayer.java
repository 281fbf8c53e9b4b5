/*
 * Holds the state for playing files from one asset folder: a MediaPlayer, the folder's file names,
 * a current index and a looping flag, all of them public.
 */
package com.lorvotix;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class AssetPlayer
{
	public MediaPlayer 	
		mediaPlayer;
	
	public List<String> 
		files;
	
	public int 
		index;
	
	public boolean 
		looping;
	
	public Activity 
		context;
	
	public String 
		folder;
	
	public AssetPlayer(Activity activity, String assetDir)
	{
        // Makes the volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);		
        
        this.context = activity;
        mediaPlayer = new MediaPlayer();
        looping = true;
        this.folder = assetDir;
        // Starts before the first entry of files.
        index = -1;
        
        // If listing fails, files stays null and only a toast reports it. Arrays.asList gives
        // a fixed-size list.
        try {
			files = Arrays.asList(this.context.getAssets().list(this.folder));
        } catch (IOException e) {
        	AppUtils.showExceptionToast(e, this.context);
        }
	}
}
