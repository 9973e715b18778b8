package com.fennevel.idcardwallet;

import android.app.Application;

import b.b.k.n;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        n.a(true);
    }
    }
