/*
 * Extends the shared list view model with one observable field that holds a web page title.
 */
package com.lorreria.bubutong.activity.set.vm

import android.app.Application

import androidx.databinding.ObservableField

import com.lorreria.bubutong.common.CommonListViewModel

class WebViewModel(application: Application) : CommonListViewModel(application) {

    val webTitle = ObservableField<String>()
}
