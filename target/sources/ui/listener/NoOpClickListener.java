package ui.listener;

import android.view.View;

 /**
  * Does nothing on click, but setting it still marks the view clickable.
  */
 public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
