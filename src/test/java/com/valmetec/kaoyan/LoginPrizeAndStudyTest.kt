/*
 * Runs the prize draw and the study centre lists through their view models against the backend.
 * The draw test needs a phone that has never logged in, so loginNum is 1; it then draws twice to
 * see the second refusal. The study test splits the enrolled packages by end time against the
 * clock and checks that each tab returns its part.
 */
package com.valmetec.kaoyan

import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.valmetec.kaoyan.module.ui.study.viewmodel.StudyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat

/** A first login leads to the prize, drawn once; the study centre by category. */
@RunWith(RobolectricTestRunner::class)
class LoginPrizeAndStudyTest : KaoyanSession() {

    @Test
    fun firstLoginDrawsThePrizeOnce() {
        assertEquals(1, login("13812340001").loginNum)   // LoginActivity opens LuckAwardActivity (type 99)
        val vm = MineViewModel()
        val won = ok(vm, vm.mLuckAwardInfo) { vm.uploadAward(HashMap()) }
        assertEquals(200 to server.ky.get("prize").asString, won.code to won.data)
        // answered is used here rather than ok, because the second draw sets the LiveData and also
        // sets loadState.
        assertTrue(answered(vm, vm.mLuckAwardInfo) { vm.uploadAward(HashMap()) })   // dataChange hands a refusal on
        val again = vm.mLuckAwardInfo.value!!
        assertEquals(500 to "奖品已领取", again.code to again.msg)
        assertEquals(StateType.ERROR, vm.loadState.value!!.code)
    }

    @Test
    fun studyCentreTabsFilterEnrolledPackages() {
        login()
        val vm = StudyViewModel()
        assertEquals(listOf("学习中", "已过期"), ok(vm, vm.mStudyTypeBean) { vm.getStudyType() }.map { it.name })
        fun meals(map: HashMap<String, Any>) = ok(vm, vm.mMyOnLineInfo) { vm.studyCenterStudentStudyMealList(map) }
        val all = meals(hashMapOf())   // "全部" sends no type
        assertEquals(listOf(1, 2), all.map { it.mealId })
        // A package whose end time is before now counts as expired. The parse format must match
        // the backend's end times, or parse fails.
        val ended = all.filter { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it.endTime!!).time < System.currentTimeMillis() }.map { it.mealId }
        // The studying tab must hold exactly the packages not yet ended, in the order of the full
        // list.
        assertEquals(all.map { it.mealId } - ended, meals(hashMapOf("studyCenterType" to 1)).map { it.mealId })
        assertEquals(ended, meals(hashMapOf("studyCenterType" to 2)).map { it.mealId })
    }
}
