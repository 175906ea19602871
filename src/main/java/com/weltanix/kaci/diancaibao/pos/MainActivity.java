/*
 * Main activity that sends method-channel calls to a print dispatcher and registers an upgrade
 * listener on each start. On creation it initialises the upgrade utility, binds a POS service and
 * registers a scanner broadcast receiver. The service state is kept in static fields of
 * SunmiPosManager, so it outlives this instance. onCreate and onDestroy must stay paired: the bind
 * sets bound, the unbind clears bound and connected, and the receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.weltanix.kaci.diancaibao.pos;

import activity.BaseActivity;
import activity.FlutterEngine;
import activity.MethodChannel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.print.PrintDispatcher;

import callbacks.ActivityCallback;

import com.cylatia.control.net.ApkUpgradeUtil;
import com.cylatia.control.upgrade.CheckVersionUtil;

import kotlinx.coroutines.Job;

import printer.PrinterService;

import scanner.ScanReceiver;

import sunmi.PosServiceConnection;
import sunmi.SunmiPosManager;

import util.ReceiverCompat;

public final class MainActivity extends BaseActivity {

  public static final int DEFAULT_MODE = 0;
  public static final String CHANNEL = "com.weltanix.kaci.diancaibao.pos/channel";
  public PrinterService printerService;
  public Job downloadJob;
  public MethodChannel channel;
  public final ScanReceiver receiver = new ScanReceiver(0, this);

  @Override
  public final void configureFlutterEngine(final FlutterEngine flutterEngine) {
    // Method calls arriving on CHANNEL go to a PrintDispatcher bound to this activity.
    channel = flutterEngine.channel(CHANNEL);
    channel.setMethodCallHandler(new PrintDispatcher(0, this));
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Runs on every start, so the listener is set again each time the activity returns to the
    // foreground.
    CheckVersionUtil.INSTANCE.setOnUpgradeListener(new ActivityCallback(15, this));
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    ApkUpgradeUtil.INSTANCE.init(this, true);
    Log.i("SunmiPosManager", "initialize------");
    // The static connection object is created once and reused by later activity instances.
    if (SunmiPosManager.connection == null) {
      SunmiPosManager.connection = new PosServiceConnection();
    }
    // 绑定 woyou 服务
    if (!SunmiPosManager.connected) {
      Log.i("SunmiPosManager", "bindService-------");
      final PosServiceConnection connection = SunmiPosManager.connection;
      // bound holds the result of bindService, so a failed bind leaves it false and onDestroy
      // skips the unbind; a later onCreate while still bound does not bind again.
      if (connection != null && !SunmiPosManager.bound) {
        final Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        SunmiPosManager.bound = getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
      }
    }
    final IntentFilter filter = new IntentFilter();
    filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
    // API 31 and later register through ReceiverCompat; older versions call registerReceiver
    // directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      ReceiverCompat.register(this, receiver, filter);
    } else this.registerReceiver(receiver, filter);
    // The base onCreate runs last, after binding and receiver registration.
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onDestroy() {
    Log.i("SunmiPosManager", "unbindService--------");
    try {
      final PosServiceConnection connection = SunmiPosManager.connection;
      if (connection != null && SunmiPosManager.bound) {
        getApplicationContext().unbindService(connection);
        SunmiPosManager.connected = false;
        SunmiPosManager.bound = false;
      }
    } catch (final Exception e) {
      e.printStackTrace();
      Log.e("SunmiPosManager", "unbindService, " + e.getMessage());
    }
    // Paired with the registration in onCreate; it runs even if the unbind above threw.
    unregisterReceiver(receiver);
    super.onDestroy();
  }
}
