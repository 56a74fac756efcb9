package loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.zalmeza.sanaig.databinding.DialogLoadingBinding

/**
 * The loading dialog of the base screens: a spinner on a transparent window that the user cannot
 * cancel; the screen shows and dismisses [dialog] itself.
 */
class LoadingDialogHolder(context: Context) {
    val dialog: Dialog = Dialog(context).apply {
        val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        binding.rootView.gravity = Gravity.CENTER
        binding.rootView.addView(ProgressBar(context))
        setContentView(binding.root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
