/*
 * Exercises HomeViewModel calls: year tabs, categories and stages, and paged package lists
 * filtered by year, stage, pattern or label. It also covers a free package's details, free
 * enrolment and the refusal for a paid one, and the real-name step before buying. The remaining
 * tests cover the course table with a playback record written and read back, and teacher course
 * lists. Some tests log in with a phone number so that user's record on the server can be checked
 * afterwards.
 */
package com.valmetec.kaoyan

import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Catalogue, package details, free trial and buy, course table with progress, teachers. */
@RunWith(RobolectricTestRunner::class)
class CourseCatalogueTest : KaoyanSession() {
    /**
     * A fresh view model per test instance, shared by all the calls within one test.
     */
    private val vm = HomeViewModel()

    @Test
    fun yearTabsCategoriesStagesAndPagedPackages() {
        val years = ok(vm, vm.mCourseKaoYanBeanInfo) { vm.queryTsyYear() }
        assertEquals(listOf("2025考研", "2026考研"), years.map { it.tsyName })
        // skipType 1 asks for the categories of menu 1, the same number used as functId for the
        // package list below.
        val categories = ok(vm, vm.getMCategoryAllCourseInfo()) { vm.queryFuncTypeBySkipType(hashMapOf("skipType" to 1)) }
        assertEquals(listOf("政治", "英语"), categories.map { it.title })
        assertEquals(3, ok(vm, vm.getMCategoryStageListInfo()) { vm.getlistStage() }.size)
        // AllCourseFragment: the menu function as functId, a category's parent covers its packages
        val list = ok(vm, vm.getMCoursePackageListInfo()) {
            // years[0] is the 2025 tab, so the list holds its packages under menu 1.
            vm.getMealVOListByTsyYearAndStage(hashMapOf("pageNum" to 1, "tsyId" to years[0].id!!, "functId" to 1))
        }
        assertEquals(listOf("2025政治全程班"), list.rows!!.map { it.meal!!.mealName })
        assertEquals("王老师", list.rows!![0].teacherList!![0].teacherName)
    }

    @Test
    fun stageAndModeFiltersNarrowTheList() {
        // Builds a page-1 query from the given pairs and returns the package names in list order.
        fun names(vararg p: Pair<String, Any>) = ok(vm, vm.getMCoursePackageListInfo()) {
            vm.getMealVOListByTsyYearAndStage(hashMapOf("pageNum" to 1, *p))
        }.rows!!.map { it.meal!!.mealName }
        assertEquals(listOf("2026数学集训营"), names("tsyId" to 2, "stageId" to 3))
        // Stage 1 of year 2 has no package, so the list comes back empty.
        assertEquals(emptyList<String>(), names("tsyId" to 2, "stageId" to 1))
        // A filter can be given without tsyId: pattern 2 alone still finds the camp.
        assertEquals(listOf("2026数学集训营"), names("pattern" to 2))
        assertEquals(listOf("英语0元体验课"), names("labelId" to 2))  // HomeTypeFragment's tabs
    }

    @Test
    fun packageDetailsThenFreeTrialEnrols() {
        login("13812340000")
        val free = ok(vm, vm.mCoursePackageInfo) { vm.getCoursePackageInfo(hashMapOf("id" to 2)) }
        assertEquals(2, free.funcType!!.skipType)   // shows "立即体验" instead of buy
        assertEquals(0, free.alreadyBought)
        // Enrolling in free package 2 answers null; the package then reports alreadyBought 1, so
        // the server kept the enrolment.
        assertEquals(null, ok(vm, vm.mApplyInfo) { vm.freeRegistration(hashMapOf("mealId" to 2)) })
        assertEquals(1, ok(vm, vm.mCoursePackageInfo) { vm.getCoursePackageInfo(hashMapOf("id" to 2)) }.alreadyBought)
        // Package 1 isn't free, so the same call is refused with this message.
        assertEquals("该课程不是免费课程", refused(vm, vm.mApplyInfo) { vm.freeRegistration(hashMapOf("mealId" to 1)) })
    }

    @Test
    fun buyAsksRealNameFirst() {
        login("13812340000")
        val paid = ok(vm, vm.mCoursePackageInfo) { vm.getCoursePackageInfo(hashMapOf("id" to 3)) }
        assertEquals(0, paid.mealDO!!.buyStatus)   // buy bar shown
        // UserInformationDialog's answer; its observer opens the order preview on a null reply
        ok(vm, vm.mEditUserInfo) { vm.editUserInfo(hashMapOf("realName" to "李四", "schoolName" to "示例大学", "idCard" to "110101200001019999")) }
        // The server's record for the logged-in phone now holds the submitted real name.
        assertEquals("李四", server.userByPhone("13812340000")!!.get("realName").asString)
    }

    @Test
    fun courseTableKeepsPlaybackProgress() {
        login()
        val table = ok(vm, vm.mCourseTableInfo) { vm.getCourseTableByMealId(hashMapOf("id" to 1)) }
        assertEquals(listOf(101), table.auditionCourse!!.map { it.id })
        assertEquals(listOf("基础阶段", "强化阶段"), table.courseTableList!!.map { it.stageName })
        // Records 300 seconds watched on section 102 of meal 1, which the next table read must
        // reflect.
        ok(vm, vm.mCourseRecordInfo) { vm.addOrUpdatePlayingRecord(hashMapOf("mealId" to 1, "currentDuration" to 300, "sectionId" to 102)) }
        val again = ok(vm, vm.mCourseTableInfo) { vm.getCourseTableByMealId(hashMapOf("id" to 1)) }
        val s = again.courseTableList!![0].courseChapterList!![0].chapterSectionList!![0].sectionDOList!!.single { it.id == 102 }
        // The section now carries the recorded duration and is flagged as the last one watched.
        assertEquals(300 to 1, s.currentDuration to s.isLastWatch)
    }

    @Test
    fun teacherCoursesAndFamousTeacherRow() {
        // id 3 is a teacher here, whose only course is the 2026 camp.
        val courses = ok(vm, vm.mTeacherCourseInfo) { vm.getTeacherCourse(hashMapOf("pageNum" to 1, "id" to 3)) }
        assertEquals(listOf("2026数学集训营"), courses.rows!!.map { it.meal!!.mealName })
        val famous = ok(vm, vm.mHomeFamousTeacherCourseListInfo) { vm.getHomeFamousTeacherCourseList(hashMapOf("pageNum" to 1, "whole" to 1)) }
        // whole 1 on page 1 returns both famous-teacher rows.
        assertEquals(2, famous.rows!!.size)
    }
}
