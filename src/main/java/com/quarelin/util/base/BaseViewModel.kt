/*
 * Gives view models two launch helpers that run on viewModelScope, so their coroutines are
 * cancelled when the view model is cleared.
 */
package com.quarelin.util.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
  fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {},
             onComplete: () -> Unit = {}, onSuccess: () -> Unit = {}) {
    // A thrown exception reaches onError through the CoroutineExceptionHandler only after
    // onComplete has already run in finally; onSuccess runs only when block returns normally.
    viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> onError(throwable) }, block = {
      try {
        block()
        onSuccess()
      } finally {
        onComplete()
      }
    })
  }

  /**
   * try / catch / finally in viewModelScope: catchBlock gets what tryBlock throws (cancellation
   * excepted), finallyBlock always runs last.
   */
  fun ViewModel.launch(tryBlock: suspend CoroutineScope.() -> Unit,
             catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {},
             finallyBlock: suspend CoroutineScope.() -> Unit = {}) {
    viewModelScope.launch {
      try {
        tryBlock()
      } catch (e: CancellationException) {
        // Rethrowing keeps a cancelled coroutine cancelled instead of passing the cancellation to
        // catchBlock.
        throw e
      } catch (e: Throwable) {
        catchBlock(e)
      } finally {
        finallyBlock()
      }
    }
  }
}
