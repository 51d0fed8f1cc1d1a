package com.drarira.atabat1.persiancalendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The plain background service the calendar screen starts; it does no work and allows no binding.
 */
public class ApplicationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
