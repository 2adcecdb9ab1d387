package com.lorreria.bubutong.common

import android.app.Application
import com.quarelin.util.base.BaseViewModel

/** The plain ViewModel of the screens that keep their state in the view; WebViewModel extends it. */
open class CommonListViewModel(application: Application) : BaseViewModel(application)
