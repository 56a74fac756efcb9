/*
 * Writes a single-column picker choice to both its label and the pending profile update, choosing
 * the field by pickerType. Type 0 uses pickerData.heights, type 1 the income ranges, and any other
 * value the education options. Only position is read, so secondPosition has no effect.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.widget.TextView
import com.zalmeza.sanaig.utils.ProfileOptions
import com.zalmeza.sanaig.R
import picker.OnOptionSelectListener

class ProfileEditPickerListener(
    private val activity: EditProfileActivity,
    private val pickerType: Int,
) : OnOptionSelectListener {
    override fun onOptionSelect(position: Int, secondPosition: Int) {
        activity.apply { 
            when (pickerType) {
                0 -> {
                    val height = pickerData.heights[position]
                    findViewById<TextView>(R.id.profile_user_height).text = height.name
                    // The label shows height.name while the request stores height.value.
                    viewModel.updateRequest.height = height.value
                }
                1 -> {
                    findViewById<TextView>(R.id.profile_salary).text = ProfileOptions.incomeRanges()[position]
                    // For income, the displayed string and the stored value are the same text.
                    viewModel.updateRequest.monthlySalary = ProfileOptions.incomeRanges()[position]
                }
                else -> {
                    val educationSelected = ProfileOptions.educationOptions()[position]
                    findViewById<TextView>(R.id.profile_education).text = educationSelected.name
                    // The label gets the option's name and the request gets its education field.
                    viewModel.updateRequest.education = educationSelected.education
                }
            }
        }
    }
}
