package com.galnovio.app.app;

import android.content.Context;
import android.content.Intent;

import com.galnovio.app.viewer.ViewerAuthentActivity;
import com.galnovio.app.viewer.ViewerListAppActivity;

public class Router {

    // Retourne l'intent de l'écran d'authentification du viewer
    public static Intent getNSSplashScreen(Context context, long appId) {
        // The appId argument is not used; the same intent is returned for every app.
        return ViewerAuthentActivity.getIntent(context);
    }

    // Retourne l'intent de l'écran de liste des applications
    public static Intent getListAppScreen(Context context){
        return ViewerListAppActivity.getIntent(context);
    }
}
