// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): only the members this project calls.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * request(...) emits once: true when every permission is granted. Permissions not yet granted are
 * asked for through the system dialog (from a headless fragment) and the answer is emitted when it
 * comes; without a FragmentActivity to ask from, the present state is emitted.
 */
class RxPermissions(private val activity: Activity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager
        if (missing.isEmpty() || fragments == null) return Observable.just(missing.isEmpty())
        val asker = fragments.findFragmentByTag(TAG) as? PermissionsFragment
            ?: PermissionsFragment().also { fragments.beginTransaction().add(it, TAG).commitNow() }
        return asker.ask(missing.toTypedArray())
    }

    /** Asks for permissions and hands the answer on. */
    class PermissionsFragment : Fragment() {
        private val answers = HashMap<Int, PublishSubject<Boolean>>()
        private var nextCode = 1

        fun ask(permissions: Array<String>): Observable<Boolean> {
            val code = nextCode++
            val answer = PublishSubject.create<Boolean>()
            answers[code] = answer
            requestPermissions(permissions, code)
            return answer
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val answer = answers.remove(requestCode) ?: return
            answer.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            answer.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
