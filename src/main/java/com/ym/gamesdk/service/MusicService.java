package com.ym.gamesdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

/**
 * Holds the audio focus while it runs, so that the game's background music stops; stopping it
 * gives the focus back and the game's music may play again.
 */
public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    @Override
    public void onCreate() {
        super.onCreate();
        getAudioManager().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        getAudioManager().abandonAudioFocus(this);
        super.onDestroy();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
}
