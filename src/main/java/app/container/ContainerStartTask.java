/*
 * Runnable that builds a ContainerDialog from the "url" entry of a JSON parameter object, stores
 * the dialog and its params in a shared holder, and shows it. Any exception during this is logged,
 * a callback name is recorded in AppConfig, and the callback receives an empty map instead of
 * being left without a reply.
 */
package app.container;

import android.app.Activity;

import logging.Logger;
import config.AppConfig;

import androidx.camera.core.impl.OooOO0_2;

import com.alibaba.fastjson.JSONObject;
import com.zalmeza.sanaig.ui.auth.RealNameAuthActivity;

import java.util.HashMap;

public final class ContainerStartTask implements Runnable {
  public final ContainerHolder holder;
  public final Activity activity;
  public final JSONObject params;
  public final OooOO0_2 callback;

  /**
   * The activity parameter is narrowed to RealNameAuthActivity but is kept only as a plain
   * Activity.
   */
  public ContainerStartTask(
      final ContainerHolder holder,
      final RealNameAuthActivity activity,
      final JSONObject params,
      final OooOO0_2 callback) {
    this.holder = holder;
    this.activity = activity;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public final void run() {
    final JSONObject params = this.params;
    final OooOO0_2 callback = this.callback;
    final ContainerHolder holder = this.holder;
    try {
      // build and show dialog
      holder.container = new ContainerDialog(activity, params.getString("url"), callback);
      // Params are set only after construction, so the dialog's constructor cannot see them.
      holder.container.params = params;
      holder.container.show();
    } catch (final Exception e) {
      Logger.get("ServiceImpl").log(6, "start container got error", e);
      AppConfig.recordCallback("zmCallback");
      // On failure, holder.container may still point at a dialog whose show() threw.
      callback.OooO0OO(new HashMap<>());
    }
  }
}
