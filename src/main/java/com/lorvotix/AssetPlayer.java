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
		player;
	
	public List 
		assetFiles;
	
	public int 
		currentTrack;
	
	public boolean 
		ready;
	
	public Activity 
		activity;
	
	public String 
		assetDir;
	
	public AssetPlayer(Activity activity, String assetDir)
	{
        // Hardware volume keys control music volume while this activity is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);		
        
        this.activity = activity;
        player = new MediaPlayer();
        ready = true;
        this.assetDir = assetDir;
        currentTrack = -1;
        
        // If listing fails, assetFiles stays null and only a toast reports it. Arrays.asList gives
        // a fixed-size list.
        try {
			assetFiles = Arrays.asList(this.activity.getAssets().list(this.assetDir));
        } catch (IOException e) {
        	AppUtils.showExceptionToast(e, this.activity);
        }
	}
}
