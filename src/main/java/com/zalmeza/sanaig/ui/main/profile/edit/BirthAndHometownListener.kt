/*
 * Applies the birthday and hometown picker results to the edit-profile screen. Each callback
 * writes the chosen value both to its visible label and to the activity's viewModel.updateRequest,
 * so the pending request matches what the user sees.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.widget.TextView
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.HomeTown
import java.util.Date
import picker.OnOptionSelectListener
import picker.DateConsumer
import com.blankj.utilcode.util.TimeUtils
import logging.ErrorLogger

class BirthAndHometownListener(
    private val activity: EditProfileActivity,
): DateConsumer, OnOptionSelectListener {

    override fun onDateChosen(date: Date) {
        activity.apply {
            // The same yyyy-MM-dd string is shown in the label and stored in the request.
            val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(date)
            findViewById<TextView>(R.id.profile_user_birth).text = format
            viewModel.updateRequest.birthday = format
        }
    }

    override fun onOptionSelect(position: Int, secondPosition: Int) {
        activity.apply {
            // position picks the province and also its matching list in cityLists, so both
            // collections must share one order; secondPosition then indexes that province's
            // cities.
            val province = pickerData.provinces.toList()[position]
            val city = pickerData.cityLists.toList()[position][secondPosition]
            ErrorLogger.AppLogger.log(province.name + "-" + city.name + "," + city.code)
            findViewById<TextView>(R.id.profile_user_hometown).text =
                province.name + "-" + city.name

            // HomeTown takes the city name, then the province name, then the city code.
            viewModel.updateRequest.hometown = HomeTown(city.name, province.name, city.code)
        }
    }

}
