/*
 * Runnable that runs a script in the host's WebView by loading it as a javascript: URL.
 */
package app.solrovex;

public final class JsEvalTask implements Runnable {
  public final WebViewHost host;
  public final String script;

  public JsEvalTask(final WebViewHost host, final String script) {
    this.host = host;
    this.script = script;
  }

  @Override
  public final void run() {
    // Nothing runs until the host is ready, and the script is dropped instead of queued.
    if (host.ready) {
      host.webView.loadUrl(String.format("javascript: %s", script));
    }
  }
}
