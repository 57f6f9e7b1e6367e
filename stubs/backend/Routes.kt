// Backend stand-in: the one routing table of both apps' endpoints (kaoyan ApiService paths answer in the
// {code,msg,data} envelope, question-bank *Api paths in {code,message,data}) and their small handlers.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Route(val method: String, val path: String, val kaoyan: Boolean, val handler: (Req) -> Any?)

object Routes {
    private val table = ArrayList<Route>()
    private fun q(method: String, path: String, h: (Req) -> Any?) { table += Route(method, path, false, h) }
    private fun k(method: String, path: String, h: (Req) -> Any?) { table += Route(method, path, true, h) }

    /** Exact paths first, then paths ending in "{id}" by their prefix. */
    fun find(method: String, path: String) = table.firstOrNull { it.method == method && it.path == path }
        ?: table.firstOrNull { it.method == method && it.path.endsWith("{id}") && path.startsWith(it.path.removeSuffix("{id}")) }

    // ---------------------------------------------------------------- users
    private fun md5(s: String) = java.security.MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The user with [phone], made on first login with the coupons every new user gets. */
    private fun userFor(s: BackendServer, phone: String) = s.userByPhone(phone) ?: obj(
        "id" to s.nextId().toString(), "phone" to phone, "nickName" to "学员" + phone.takeLast(4), "loginNum" to 0, "prize" to "",
        "meals" to JsonArray(), "isCertification" to 0
    ).also { u ->
        s.ky.objs("couponTemplates").forEach { u.arr("coupons").add(it.deepCopy().apply { set("couponId", s.nextId()); set("useCondition", 0) }) }
        s.users.add(u)
    }

    private fun kyLogin(s: BackendServer, u: JsonObject) = obj(
        "id" to u.int("id"), "idCard" to u.str("idCard"), "phone" to u.str("phone"), "realName" to u.str("realName"),
        "schoolName" to u.str("schoolName"), "loginNum" to u.int("loginNum"), "token" to s.newToken(u)
    )

    private fun kyUser(s: BackendServer, u: JsonObject) = u.without("password", "meals", "coupons", "playing", "adviserId").apply {
        set("id", u.int("id"))
        set("user", s.ky.objs("advisers").firstOrNull { it.str("id") == u.str("adviserId") })
    }

    /** The question bank's UserInfo, with the names of the chosen major. */
    private fun examUser(s: BackendServer, u: JsonObject): JsonObject {
        var names = listOf<String?>(null, null, null)
        for (p in s.ex.objs("projects")) for (t in p.objs("majorTypes")) {
            if (t.str("id") == u.str("majorId")) names = listOf(null, t.str("name"), p.str("name"))
            for (m in t.objs("majors")) if (m.str("id") == u.str("majorId")) names = listOf(m.str("name"), t.str("name"), p.str("name"))
        }
        return obj("account" to u.str("phone"), "name" to u.str("name"), "avatar" to u.str("avatar"), "majorId" to u.str("majorId"),
            "majorName" to names[0], "majorTypeName" to names[1], "projectName" to names[2], "isCertification" to u.int("isCertification"))
    }

    // ---------------------------------------------------------------- course packages
    private fun meals(s: BackendServer) = s.ky.objs("meals")
    private fun meal(s: BackendServer, id: Int?) = meals(s).firstOrNull { it.int("id") == id } ?: throw ApiError(500, "课程套餐不存在")
    private fun teachers(s: BackendServer, ids: List<Int>) = s.ky.objs("teachers").filter { it.int("id") in ids }
    private fun mealView(s: BackendServer, m: JsonObject) = m.without("teacherIds", "stageIds", "labelIds", "examCourseIds", "dividePlans", "sections").apply {
        set("mealStage", s.ky.objs("stages").filter { it.int("id") in m.ints("stageIds") })
    }
    private fun mealRows(s: BackendServer, list: List<JsonObject>, r: Req) = obj(
        "rows" to list.page(r.int("pageNum") ?: 1, r.int("pageSize") ?: 10).map { obj("meal" to mealView(s, it), "teacherList" to teachers(s, it.ints("teacherIds"))) },
        "total" to list.size
    )
    private fun owns(u: JsonObject?, mealId: Int) = u != null && mealId in u.ints("meals")

    private fun sections(s: BackendServer, mealId: Int) = meal(s, mealId).objs("sections")

    /** A section with the user's progress: where it stopped and whether it was watched last. */
    private fun sectionView(u: JsonObject?, m: JsonObject, sec: JsonObject) = sec.deepCopy().apply {
        val played = u?.getAsJsonObject("playing")?.getAsJsonObject(m.str("id"))
        set("currentDuration", played?.getAsJsonObject("durations")?.get(sec.str("id"))?.asInt ?: 0)
        set("isLastWatch", if (played?.str("last") == sec.str("id")) 1 else 0)
        if (!owns(u, m.int("id")) && sec.str("audition") != "true") set("videoUrl", null)   // bought or audition only
    }

    private fun courseTable(s: BackendServer, u: JsonObject?, mealId: Int): JsonObject {
        val m = meal(s, mealId)
        val secs = m.objs("sections").map { sectionView(u, m, it) }
        fun group(l: List<JsonObject>, key: String) = l.groupBy { it.str(key) }.entries
        return obj(
            "auditionCourse" to secs.filter { it.str("audition") == "true" },
            "courseTableList" to group(secs, "stageName").map { (stage, a) ->
                obj("stageName" to stage, "courseChapterList" to group(a, "courseName").map { (course, b) ->
                    obj("courseName" to course, "chapterSectionList" to group(b, "chapterName").map { (chapter, c) ->
                        obj("chapterName" to chapter, "sectionDOList" to c)
                    })
                })
            })
    }

    private fun studyMeals(s: BackendServer, u: JsonObject) = u.ints("meals").map { meal(s, it) }.map { m ->
        val secs = m.objs("sections").map { sectionView(u, m, it) }
        obj("mealId" to m.int("id"), "mealName" to m.str("mealName"), "startTime" to m.str("startTime"), "endTime" to m.str("endTime"),
            "studyDuration" to secs.sumOf { minOf(it.int("currentDuration"), it.int("duration")) }, "mealDuration" to secs.sumOf { it.int("duration") })
    }

    // ---------------------------------------------------------------- orders and coupons
    private fun orders(s: BackendServer, u: JsonObject) = s.ky.objs("orders").filter { it.str("userId") == u.str("id") }.onEach { o ->
        if (o.int("payStatus") == 100 && (parseTime(o.str("failureTime")) ?: Long.MAX_VALUE) < System.currentTimeMillis()) {
            o.set("payStatus", 102); releaseCoupon(u, o)
        }
    }
    fun orderByNum(s: BackendServer, num: String?) = s.ky.objs("orders").firstOrNull { it.str("orderNum") == num }
    private fun order(s: BackendServer, r: Req) = orders(s, r.user).firstOrNull { it.str("id") == r.p("orderId") || it.str("orderNum") == r.p("orderNum") }
        ?: throw ApiError(500, "订单不存在")
    private fun coupon(u: JsonObject, couponId: Int?) = couponId?.takeIf { it != 0 }?.let { id ->
        u.objs("coupons").firstOrNull { it.int("couponId") == id && it.int("useCondition") == 0 } ?: throw ApiError(500, "优惠券不可用")
    }
    private fun releaseCoupon(u: JsonObject, o: JsonObject) = u.objs("coupons").filter { it.int("couponId") == o.int("couponId") }.forEach { it.set("useCondition", 0) }
    private fun money(v: Double) = if (v == Math.floor(v)) v.toLong().toString() else "%.2f".format(v)

    /** Prices of [m] for [u] with an optional coupon: (present price, discount or null, total to pay). */
    private fun price(u: JsonObject, m: JsonObject, couponId: Int?): Triple<String, String?, String> {
        val present = m.str("presentPrice")?.toDoubleOrNull() ?: 0.0
        val c = coupon(u, couponId)?.also { if (present < (it.str("minPrice")?.toDoubleOrNull() ?: 0.0)) throw ApiError(500, "未达到优惠券使用条件") }
        val discount = minOf(present, c?.str("forPrice")?.toDoubleOrNull() ?: 0.0)
        return Triple(money(present), c?.let { money(discount) }, money(present - discount))
    }
    private fun orderDetail(s: BackendServer, o: JsonObject) = o.without("userId", "couponId", "dividePlanId").apply {
        set("id", o.int("id"))
        set("meal", mealView(s, meal(s, o.int("mealId"))))
    }

    // ---------------------------------------------------------------- papers, records, marking
    private fun papers(s: BackendServer) = s.ex.objs("papers")
    private fun paper(s: BackendServer, id: Int?) = papers(s).firstOrNull { it.int("id") == id } ?: throw ApiError(500, "试卷不存在")
    private fun course(s: BackendServer, id: Int) = s.ex.objs("courses").firstOrNull { it.int("id") == id }
    private fun subs(q: JsonObject) = q.objs("examPaperSecondaryQuestionList")
    private fun isChoice(template: String?) = template in setOf("radio_choose", "checkbox_choose", "judge")
    /** Choice answers compare as sorted option letters: "CA", "A,C" and "AC" are the same answer. */
    private fun norm(template: String?, a: String?) = if (isChoice(template)) a.orEmpty().filter { it.isLetter() }.toList().sorted().joinToString("") else a.orEmpty()

    /** The paper for the app: every question without its answer. */
    private fun paperView(p: JsonObject) = p.objs("sections").map { sec ->
        sec.without("paperQuestionList").apply {
            set("paperQuestionList", sec.objs("paperQuestionList").map { q ->
                q.without("answer", "title", "examPaperSecondaryQuestionList").apply { set("examPaperSecondaryQuestionList", subs(q).map { it.without("answer") }) }
            })
        }
    }

    private fun activeSeconds(log: List<JsonObject>): Long {
        var total = 0L; var from: Long? = null
        for (e in log) {
            val t = parseTime(e.str("data")) ?: continue
            when (e.str("event")) { "start", "resume" -> from = t; "pause", "end" -> { from?.let { total += t - it }; from = null } }
        }
        return total / 1000
    }

    /** The answer given: its text, else its image URLs; null when left blank. */
    private fun answerOf(x: JsonObject) = x.str("answer")?.takeIf { it.isNotBlank() } ?: x.arr("imgs").joinToString(",") { it.asString }.takeIf { it.isNotEmpty() }

    /** Keeps the answers sent for a paper, marks them, and puts wrongly answered questions in the user's wrong-question list. */
    private fun submit(s: BackendServer, r: Req): JsonObject {
        val u = r.user
        val body = r.json?.asJsonObject ?: throw ApiError(500, "缺少答卷")
        val p = papers(s).firstOrNull { it.str("code") == r.p("paperCode") } ?: throw ApiError(500, "试卷不存在")
        val answers = JsonObject()
        for (sec in body.objs("examAppQuestionTypeBoList")) for (a in sec.objs("examAppQuestionBoList")) {
            answerOf(a)?.let { answers.addProperty(a.str("id"), it) }
            for (sub in a.objs("examAppSecondaryQuestionBoList")) answerOf(sub)?.let { answers.addProperty(sub.str("id"), it) }
        }
        val rec = obj("id" to s.nextId(), "userId" to u.str("id"), "paperId" to p.int("id"), "paperName" to p.str("name"),
            "courseId" to p.int("courseId"), "createTIme" to now(), "timeInterval" to activeSeconds(body.objs("timeLogList")), "answers" to answers)
        s.ex.arr("records").add(rec)
        for (sec in p.objs("sections")) for (q in sec.objs("paperQuestionList")) {
            val parts = listOf(sec.str("template") to q) + subs(q).map { it.str("template") to it }
            val wrong = parts.any { (t, x) -> isChoice(t) && answers.has(x.str("id")) && norm(t, answers.str(x.str("id")!!)) != norm(t, x.str("answer")) }
            if (wrong) addItem(s, u, "mistakes", obj("recordId" to rec.str("id"), "paperId" to p.str("id"), "paperQuestionTypeId" to sec.str("id"), "paperQuestionId" to q.str("id")))
        }
        return obj("recordDetailId" to rec.str("id"), "paperId" to p.str("id"))
    }

    private fun record(s: BackendServer, r: Req) = s.ex.objs("records").firstOrNull { it.str("id") == r.pathVar && it.str("userId") == r.user.str("id") }
        ?: throw ApiError(500, "考试记录不存在")

    private fun flag(s: BackendServer, u: JsonObject, list: String, paperId: String?, qid: String?) =
        if (items(s, u, list).any { it.str("paperId") == paperId && it.str("paperQuestionId") == qid }) "1" else "0"

    /** A marked record: each question with the right answer and the user's answer. */
    private fun recordView(s: BackendServer, u: JsonObject, rec: JsonObject): List<JsonObject> {
        val answers = rec.getAsJsonObject("answers")
        return paper(s, rec.int("paperId")).objs("sections").map { sec ->
            obj("id" to sec.str("id"), "template" to sec.str("template"), "questionTypeName" to sec.str("questionTypeName"), "questionTypeId" to sec.str("questionTypeId"),
                "paperQuestionList" to sec.objs("paperQuestionList").map { q ->
                    obj("id" to q.str("id"), "template" to sec.str("template"), "webview" to q.str("webview"),
                        "mistakesCount" to flag(s, u, "mistakes", rec.str("paperId"), q.str("id")), "collectCount" to flag(s, u, "collects", rec.str("paperId"), q.str("id")),
                        "answer" to norm(sec.str("template"), q.str("answer")), "stuAnswer" to answers.str(q.str("id")!!)?.let { norm(sec.str("template"), it) },
                        "examPaperSecondaryQuestionList" to subs(q).map { x ->
                            obj("id" to x.str("id"), "webview" to x.str("webview"), "template" to x.str("template"), "answer" to norm(x.str("template"), x.str("answer")),
                                "stuAnswer" to answers.str(x.str("id")!!)?.let { norm(x.str("template"), it) })
                        })
                })
        }
    }

    // ---------------------------------------------------------------- wrong-question and collection lists
    private fun items(s: BackendServer, u: JsonObject, list: String) = s.ex.objs(list).filter { it.str("userId") == u.str("id") }

    private fun addItem(s: BackendServer, u: JsonObject, list: String, ref: JsonObject): String {
        val p = paper(s, ref.int("paperId"))
        val sec = p.objs("sections").firstOrNull { it.str("id") == ref.str("paperQuestionTypeId") } ?: throw ApiError(500, "题目不存在")
        if (sec.objs("paperQuestionList").none { it.str("id") == ref.str("paperQuestionId") }) throw ApiError(500, "题目不存在")
        items(s, u, list).firstOrNull { it.str("paperId") == p.str("id") && it.str("paperQuestionId") == ref.str("paperQuestionId") }?.let { return it.str("itemId")!! }
        val id = s.nextId().toString()
        s.ex.arr(list).add(obj("itemId" to id, "userId" to u.str("id"), "recordId" to ref.str("recordId"), "paperId" to p.str("id"),
            "paperQuestionTypeId" to sec.str("id"), "paperQuestionId" to ref.str("paperQuestionId"), "createTime" to now()))
        return id
    }

    /** An item with what the lists show of it: its paper, course, question type and question. */
    private fun itemInfo(s: BackendServer, it: JsonObject): JsonObject {
        val p = paper(s, it.int("paperId"))
        val sec = p.objs("sections").first { x -> x.str("id") == it.str("paperQuestionTypeId") }
        val q = sec.objs("paperQuestionList").first { x -> x.str("id") == it.str("paperQuestionId") }
        return it.deepCopy().apply {
            set("paperName", p.str("name")); set("courseId", p.str("courseId")); set("questionTypeId", sec.str("questionTypeId"))
            set("questionTypeName", sec.str("questionTypeName")); set("template", sec.str("template")); set("questionTitle", q.str("title")); set("question", q)
        }
    }

    private fun filtered(s: BackendServer, r: Req, list: String) = items(s, r.user, list).map { itemInfo(s, it) }.filter { i ->
        listOf("courseId", "paperId", "questionTypeId").all { k -> r.p(k).isNullOrEmpty() || r.p(k) == i.str(k) } &&
            (r.p("majorId").isNullOrEmpty() || course(s, i.int("courseId"))?.arr("majorIds")?.any { it.asString == r.p("majorId") } != false)
    }.sortedWith(compareByDescending<JsonObject> { it.str("createTime") }.thenByDescending { it.int("itemId") })

    private fun categories(s: BackendServer, r: Req, list: String, byPaper: Boolean) = filtered(s, r, list)
        .groupBy { it.str(if (byPaper) "paperId" else "courseId") }.map { (id, l) ->
            val c = course(s, l[0].int("courseId"))
            obj("categoryId" to id, "categoryName" to if (byPaper) l[0].str("paperName") else c?.str("name"), "count" to l.size,
                "lastModifyTime" to l.maxOf { it.str("createTime")!! }, "coverImage" to c?.str("coverImage"))
        }.page(r.int("page"), r.int("pageSize"))

    private fun itemDetails(s: BackendServer, r: Req, list: String): JsonObject {
        val u = r.user
        val i = items(s, u, list).firstOrNull { it.str("itemId") == r.pathVar }?.let { itemInfo(s, it) } ?: throw ApiError(500, "题目不存在")
        val q = i.getAsJsonObject("question")
        val stu = s.ex.objs("records").firstOrNull { it.str("id") == i.str("recordId") }?.getAsJsonObject("answers")
        val html = StringBuilder(q.str("webview").orEmpty())
        for (x in listOf(q) + subs(q)) {
            val t = x.str("template") ?: i.str("template")
            html.append("<p>正确答案：${norm(t, x.str("answer"))}</p>")
            stu?.str(x.str("id")!!)?.let { html.append("<p>我的答案：${norm(t, it)}</p>") }
        }
        return obj("id" to i.int("itemId"), "questionTypeName" to i.str("questionTypeName"), "webview" to html.toString(),
            "mistakesCount" to flag(s, u, "mistakes", i.str("paperId"), i.str("paperQuestionId")), "collectCount" to flag(s, u, "collects", i.str("paperId"), i.str("paperQuestionId")))
    }

    private fun deleteItems(s: BackendServer, r: Req, list: String): String {
        val ids = (r.p("ids") ?: r.need("id")).split(',', '[', ']', '"', ' ').filter { it.isNotEmpty() }.toSet()
        val all = s.ex.arr(list)
        val gone = all.map { it.asJsonObject }.filter { it.str("userId") == r.user.str("id") && it.str("itemId") in ids }
        if (gone.isEmpty()) throw ApiError(500, "题目不存在")
        gone.forEach { all.remove(it) }
        return "删除成功"
    }

    // ---------------------------------------------------------------- the table
    init {
        // ======== question bank: start, login, profile
        q("GET", "web/app/getExamApp") { r -> obj("app" to (r.server.ex["app"] ?: throw ApiError(500, "暂无版本信息"))) }
        q("POST", "auth/exam/app/sendVerifyCode") { r -> r.server.sendSms(r.need("account")); "验证码已发送" }
        q("POST", "auth/exam/app/login") { r ->
            val s = r.server; val phone = r.need("account")
            val u = if (!r.p("password").isNullOrEmpty()) {
                s.userByPhone(phone)?.takeIf { it.str("password").equals(r.p("password"), true) } ?: throw ApiError(500, "账号或密码错误")
            } else { s.checkSms(phone, r.p("code")); userFor(s, phone) }
            obj("token" to s.newToken(u))
        }
        q("POST", "auth/exam/app/login4Merge") { r ->
            val u = r.user
            r.p("majorId")?.takeIf { it.isNotEmpty() && it != "0" }?.let { u.set("majorId", it) }
            obj("token" to r.server.newToken(u))
        }
        q("GET", "auth/exam/app/refreshToken") { r -> r.server.newToken(r.user) }
        q("GET", "exam/app/user") { r -> examUser(r.server, r.user) }
        q("POST", "exam/app/user/updateExamUserInfo") { r -> r.user.apply { set("majorId", r.need("majorId")) }.let { examUser(r.server, it) } }
        q("POST", "exam/app/user/certificationAccount") { r ->
            val u = r.user
            if (!r.need("idCard").matches(Regex("\\d{17}[\\dXx]"))) throw ApiError(500, "身份证号格式不正确")
            listOf("name", "sex", "intentionMajor", "isStudent", "schoolName", "address", "idCard").forEach { k -> r.p(k)?.let { u.set(k, it) } }
            u.set("isCertification", 1); "认证成功"
        }
        q("POST", "auth/exam/app/changePwd") { r -> r.user.let { u -> r.server.checkSms(u.str("phone"), r.p("code")); u.set("password", r.need("password")) }; "密码修改成功" }
        q("POST", "exam/app/user/changePhone") { r ->
            val u = r.user; val phone = r.need("account")
            if (r.server.userByPhone(phone) != null) throw ApiError(500, "该手机号已被使用")
            r.server.checkSms(phone, r.p("code")); u.set("phone", phone); "手机号修改成功"
        }
        q("POST", "exam/app/upload") { r -> r.user.let { u -> r.server.store(r).also { if (r.p("type") == "1") u.set("avatar", it) } }.let { obj("url" to it) } }
        q("GET", "exam/static/getLeafletPath") { r -> r.server.baseUrl + r.server.ex.str("leafletPath") }
        // ======== question bank: home
        q("GET", "web/getStaticUrl") { r -> obj("value" to r.server.baseUrl + (r.server.ex.getAsJsonObject("staticUrls").str(r.p("code") ?: "") ?: throw ApiError(500, "没有该配置"))) }
        q("POST", "web/getInfos") { r -> r.server.ex["infos"] }
        q("GET", "project/get") { r -> r.server.ex["projects"] }
        for (path in listOf("course/baseCourse/queryCourseList", "xdky.exam/course/baseCourse/queryCourseList")) q("POST", path) { r ->
            r.server.ex.objs("courses").filter { c -> r.p("majorId").isNullOrEmpty() || c.arr("majorIds").any { it.asString == r.p("majorId") } }.map { it.without("majorIds") }
        }
        // ======== question bank: papers, exams, records
        q("POST", "xdky.exam/exam/app/paper/getPapers") { r ->
            val s = r.server; val u = r.user
            val courseIds = r.json?.asJsonObject?.arr("courseIds")?.map { it.asString }.orEmpty()
            papers(s).filter { p ->
                (courseIds.isEmpty() || p.str("courseId") in courseIds) && listOf("year", "province", "paperTypeId").all { k -> r.p(k).isNullOrEmpty() || r.p(k) == "全部" || r.p(k) == p.str(k) }
            }.page(r.int("pageNumber"), r.int("pageSize")).map { p ->
                p.without("sections", "courseId").apply { set("answerCount", s.ex.objs("records").count { it.str("userId") == u.str("id") && it.int("paperId") == p.int("id") }.toString()) }
            }
        }
        q("GET", "xdky.exam/exam/app/paper/queryPaperQuestionTypeList4App/{id}") { r -> r.user; paperView(paper(r.server, r.pathVar.toIntOrNull())) }
        q("POST", "xdky.exam/exam/paper/uploadAnswerImage") { r -> r.user; obj("url" to r.server.store(r)) }
        q("POST", "xdky.exam/exam/app/record") { r -> submit(r.server, r) }
        q("POST", "xdky.exam/exam/app/record/list") { r ->
            val s = r.server
            s.ex.objs("records").filter { rec ->
                rec.str("userId") == r.user.str("id") && (r.p("courseId").isNullOrEmpty() || r.p("courseId") == rec.str("courseId")) &&
                    (r.p("majorId").isNullOrEmpty() || course(s, rec.int("courseId"))?.arr("majorIds")?.any { it.asString == r.p("majorId") } != false)
            }.reversed().page(r.int("page"), r.int("pageSize")).map { it.without("answers", "userId", "courseId") }
        }
        q("GET", "xdky.exam/exam/app/record/{id}") { r -> recordView(r.server, r.user, record(r.server, r)) }
        q("POST", "xdky.exam/exam/app/mistakes") { r -> addItem(r.server, r.user, "mistakes", r.json?.asJsonObject ?: obj()) }
        q("POST", "xdky.exam/exam/app/collect") { r -> addItem(r.server, r.user, "collects", r.json?.asJsonObject ?: obj()) }
        // ======== question bank: wrong-question book and collections
        for ((list, path) in listOf("mistakes" to "exam/app/mistakes", "collects" to "exam/app/collect")) {
            q("POST", "$path/list") { r -> filtered(r.server, r, list).page(r.int("page"), r.int("pageSize")).map { it.without("userId", "courseId", "questionTypeId", "questionTypeName", "template", "question") } }
            q("GET", "$path/{id}") { r -> itemDetails(r.server, r, list) }
            q("POST", "$path/delete") { r -> deleteItems(r.server, r, list) }
            q("POST", "$path/query${if (list == "mistakes") "Mistakes" else "Collect"}CategoryBorder") { r ->
                filtered(r.server, r, list).groupBy { it.str("questionTypeId") }.map { (id, l) -> obj("questionTypeName" to l[0].str("questionTypeName"), "count" to l.size.toString(), "questionTypeId" to id) }
            }
        }
        q("POST", "exam/app/mistakes/queryMistakesCategory") { r -> categories(r.server, r, "mistakes", r.p("type") == "paper") }
        q("POST", "exam/app/collect/queryCollectCategory") { r -> categories(r.server, r, "collects", r.p("type") == "paper") }
        q("POST", "exam/app/collect/queryCount") { r -> obj("num" to items(r.server, r.user, "collects").size) }
        q("POST", "exam/app/collect") { r -> addItem(r.server, r.user, "collects", r.json?.asJsonObject ?: obj()) }

        // ======== kaoyan: login and profile
        k("POST", "xdky.public/sms/sendMsg") { r -> r.server.sendSms(r.need("phone")); obj() }
        k("POST", "xdky.auth/loginBySmsCode") { r ->
            val s = r.server; val phone = r.need("phone")
            s.checkSms(phone, r.p("code"))
            userFor(s, phone).also { it.set("loginNum", it.int("loginNum") + 1) }.let { kyLogin(s, it) }
        }
        k("POST", "xdky.auth/student/getStudentInfo") { r -> kyUser(r.server, r.user) }
        k("POST", "xdky.auth/student/updateStudentInfo") { r ->
            val u = r.user; val body = r.json?.asJsonObject ?: obj()
            for ((key, v) in body.entrySet()) when (key) {
                "userId" -> u.set("adviserId", r.server.ky.objs("advisers").firstOrNull { it.str("id") == v.asString }?.str("id") ?: throw ApiError(500, "老师不存在"))
                "gender", "age" -> u.set(key, v.asString.toDoubleOrNull()?.toInt())
                "nickName", "headUrl", "realName", "schoolName", "idCard" -> u.add(key, v)
            }
            null
        }
        k("POST", "xdky.public/oss/studentFile") { r -> r.user; r.server.store(r) }
        k("POST", "xdky.auth/student/logOff") { r ->
            val u = r.user; r.server.users.remove(u); r.server.tokens.values.removeAll { it == u.str("id") }; null
        }
        k("POST", "xdky.auth/student/receivePrize") { r ->
            val u = r.user
            if (!u.str("prize").isNullOrBlank()) throw ApiError(500, "奖品已领取")
            u.set("prize", r.p("prize") ?: r.server.ky.str("prize")); u["prize"]
        }
        k("POST", "xdky.auth/agree/listAgree") { r -> r.server.ky.objs("agreements").filter { r.p("type") == null || it.str("type") == r.p("type") }.map { it.without("type") } }
        k("POST", "xdky.auth/student/listTeacher") { r -> r.server.ky["advisers"] }
        // ======== kaoyan: home and catalogue
        k("POST", "xdky.public/banner/queryBanner") { r -> r.server.ky.objs("banners").filter { r.p("bannerType") == null || it.str("bannerType") == r.p("bannerType") }.sortedBy { it.int("bannerSort") } }
        k("POST", "xdky.public/funcType/queryFuncType") { r -> r.server.ky.objs("funcTypes").filter { it.int("parentId") == 0 } }
        k("POST", "xdky.public/funcType/queryFuncTypeBySkipType") { r -> r.server.ky.objs("funcTypes").filter { it.int("parentId") != 0 && it.str("skipType") == r.p("skipType") } }
        k("POST", "xdky.public/label/queryLabel") { r -> r.server.ky["labels"] }
        k("POST", "xdky.public/stage/listStage") { r -> r.server.ky["stages"] }
        k("POST", "xdky.public/tsyYear/queryTsyYear") { r -> r.server.ky["tsyYears"] }
        k("POST", "xdky.course/meal/getMealVOListByTsyYearAndStage") { r ->
            val s = r.server
            val funcs = s.ky.objs("funcTypes")
            mealRows(s, meals(s).filter { m ->
                val f = m.int("functId"); val parent = funcs.firstOrNull { it.int("id") == f }?.int("parentId")
                (r.int("tsyId") ?: 0).let { it == 0 || it == m.int("tsyId") } && (r.int("functId")?.let { it == f || it == parent } ?: true) &&
                    (r.int("stageId")?.let { it in m.ints("stageIds") } ?: true) && (r.int("pattern")?.let { it == m.int("pattern") } ?: true) &&
                    (r.int("labelId")?.let { it in m.ints("labelIds") } ?: true)
            }, r)
        }
        k("POST", "xdky.course/meal/getMealVOListByTeacherId") { r -> mealRows(r.server, meals(r.server).filter { r.int("id") in it.ints("teacherIds") }, r) }
        k("POST", "xdky.course/meal/getMealDetailsAndTeacherIntroduceByMealId") { r ->
            val s = r.server; val m = meal(s, r.int("id")); val bought = owns(r.userOrNull, m.int("id"))
            obj("alreadyBought" to if (bought) 1 else 0, "mealDO" to mealView(s, m).apply { set("buyStatus", if (bought) 1 else 0) },
                "funcType" to s.ky.objs("funcTypes").firstOrNull { it.int("id") == m.int("functId") }?.let { f -> s.ky.objs("funcTypes").firstOrNull { it.int("id") == f.int("parentId") } ?: f },
                "mealVOList" to meals(s).filter { it.str("shorterName") != null && it.int("tsyId") == m.int("tsyId") && it.int("id") != m.int("id") }.map { obj("id" to it.int("id"), "isSelected" to (it.int("id") == m.int("id")), "shorterName" to it.str("shorterName")) },
                "teacherDOList" to teachers(s, m.ints("teacherIds")))
        }
        k("POST", "xdky.course/meal/getCourseTableByMealId") { r -> courseTable(r.server, r.userOrNull, r.int("id") ?: 0) }
        k("POST", "xdky.course/playingRecord/addOrUpdatePlayingRecord") { r ->
            val u = r.user; val m = meal(r.server, r.int("mealId")); val sec = r.need("sectionId")
            if (m.objs("sections").none { it.str("id") == sec }) throw ApiError(500, "课节不存在")
            val played = (u.getAsJsonObject("playing") ?: JsonObject().also { u.add("playing", it) }).let { p -> p.getAsJsonObject(m.str("id")) ?: JsonObject().also { p.add(m.str("id"), it) } }
            (played.getAsJsonObject("durations") ?: JsonObject().also { played.add("durations", it) }).addProperty(sec, r.int("currentDuration") ?: 0)
            played.addProperty("last", sec); null
        }
        k("POST", "xdky.course/famousTeacherClazz/getFamousTeacherClazzList") { r ->
            val s = r.server; val all = s.ky.objs("famousClazz")
            obj("rows" to (if (r.p("whole") == "1") all else all.page(r.int("pageNum") ?: 1, r.int("pageSize") ?: 10))
                .map { c -> c.without("teacherId").apply { set("teacher", teachers(s, listOf(c.int("teacherId"))).firstOrNull()) } }, "total" to all.size)
        }
        k("POST", "xdky.course/aiCourse/listAiVideoCourse") { r -> r.server.ky["aiCourses"] }
        // ======== kaoyan: study centre
        k("GET", "xdky.auth/student/listStudyCenterType") { r -> r.server.ky["studyTypes"] }
        k("POST", "xdky.auth/student/studyCenterStudentStudyMealList") { r ->
            val expired = r.p("studyCenterType") == "2"
            studyMeals(r.server, r.user).filter { r.p("studyCenterType") == null || ((parseTime(it.str("endTime")) ?: Long.MAX_VALUE) < System.currentTimeMillis()) == expired }
        }
        k("POST", "xdky.auth/student/studentStudyMealList") { r -> studyMeals(r.server, r.user) }
        k("POST", "xdky.auth/student/personalCenterStudentStudyMealList") { r -> mealRows(r.server, r.user.ints("meals").map { meal(r.server, it) }, r) }
        k("POST", "xdky.course/mealDividePlan/selectMealDividePlanList") { r ->
            orders(r.server, r.user).filter { it.str("dividePlanId") != null }.map { o -> obj("orderNum" to o.str("orderNum"), "mealName" to o.str("mealName"), "dividePlan" to meal(r.server, o.int("mealId")).objs("dividePlans").firstOrNull { it.int("id") == o.int("dividePlanId") }) }
        }
        k("POST", "xdky.exam/exam/app/paper/listMealCoursePaper") { r ->
            val s = r.server
            r.user.ints("meals").map { meal(s, it) }.filter { it.arr("examCourseIds").size() > 0 }.map { m ->
                obj("mealId" to m.int("id"), "mealName" to m.str("mealName"), "coursePapers" to m.ints("examCourseIds").map { c ->
                    obj("courseId" to c, "courseName" to course(s, c)?.str("name"), "paperNum" to papers(s).count { it.int("courseId") == c })
                })
            }
        }
        k("POST", "xdky.exam/exam/app/paper/listExamPaper") { r ->
            r.user
            val list = papers(r.server).filter { r.p("courseId").isNullOrEmpty() || it.str("courseId") == r.p("courseId") }
            obj("rows" to list.page(r.int("pageNum"), r.int("pageSize")).map { p ->
                obj("id" to p.int("id"), "code" to p.str("code"), "paperName" to p.str("name"), "paperTypeId" to p.int("paperTypeId"),
                    "questionNum" to p.objs("sections").sumOf { it.arr("paperQuestionList").size() })
            }, "total" to list.size)
        }
        // ======== kaoyan: orders, coupons, payment (the payment services are billing: nothing is ever paid)
        k("POST", "xdky.pay/couponOrder/getCouponListByStudentId") { r -> r.user.objs("coupons").filter { r.p("useCondition") == null || it.str("useCondition") == r.p("useCondition") } }
        k("POST", "xdky.pay/order/initOrder") { r ->
            val s = r.server; val u = r.user; val m = meal(s, r.int("mealId"))
            val (present, discount, total) = price(u, m, r.int("couponId"))
            obj("startTime" to m.str("startTime"), "endTime" to m.str("endTime"), "presentPrice" to present, "totalPrice" to total, "discountPrice" to discount,
                "littleLabel" to m.str("littleLabel"), "mealName" to m.str("mealName"), "user" to s.ky.objs("advisers").firstOrNull { it.str("id") == u.str("adviserId") },
                "dividePlans" to m.objs("dividePlans").map { it.deepCopy().apply { if (!has("flag")) set("flag", false) } })   // flag: the plan in force
        }
        k("POST", "xdky.pay/order/orderAdding") { r ->
            val s = r.server; val u = r.user; val m = meal(s, r.int("mealId"))
            if (owns(u, m.int("id"))) throw ApiError(500, "已购买该课程")
            val couponId = r.int("couponId")?.takeIf { it != 0 }
            val (_, discount, total) = price(u, m, couponId)
            coupon(u, couponId)?.set("useCondition", 1)
            val o = obj("id" to s.nextId(), "userId" to u.str("id"), "orderNum" to "KY" + System.currentTimeMillis() + s.nextId(), "payStatus" to 100,
                "payMethod" to r.int("payMethod"), "amount" to total, "mealId" to m.int("id"), "mealName" to m.str("mealName"), "littleLabel" to m.str("littleLabel"),
                "startTime" to m.str("startTime"), "endTime" to m.str("endTime"), "createTime" to now(), "failureTime" to now(30 * 60 * 1000L),
                "couponId" to couponId, "coupon" to discount?.let { obj("forPrice" to it) }, "dividePlanId" to r.int("dividePlanId"))
            s.ky.arr("orders").add(o)
            obj("orderNum" to o.str("orderNum"))
        }
        k("POST", "xdky.pay/order/studentOrderList") { r ->
            orders(r.server, r.user).filter { (r.int("payStatus") ?: 0).let { st -> st == 0 || st == it.int("payStatus") } }.reversed()
                .map { obj("id" to it.int("id"), "payStatus" to it.int("payStatus"), "amount" to it.str("amount"), "orderNum" to it.str("orderNum"),
                    "littleLabel" to it.str("littleLabel"), "mealName" to it.str("mealName"), "startTime" to it.str("startTime"), "endTime" to it.str("endTime")) }
        }
        k("POST", "xdky.pay/order/getOrderDetail") { r -> orderDetail(r.server, order(r.server, r)) }
        k("POST", "xdky.pay/order/queryOrderDetail") { r -> orderDetail(r.server, order(r.server, r)) }
        k("POST", "xdky.pay/order/cancelOrder") { r ->
            val o = order(r.server, r)
            if (o.int("payStatus") != 100) throw ApiError(500, "订单不可取消")
            o.set("payStatus", 101); releaseCoupon(r.user, o); null
        }
        k("POST", "xdky.pay/order/deleteOrder") { r ->
            val o = order(r.server, r)
            if (o.int("payStatus") !in listOf(101, 102)) throw ApiError(500, "订单不可删除")
            r.server.ky.arr("orders").remove(o); null
        }
        k("POST", "xdky.pay/order/freeRegistration") { r ->
            val s = r.server; val u = r.user; val m = meal(s, r.int("mealId"))
            val f = s.ky.objs("funcTypes").firstOrNull { it.int("id") == m.int("functId") }
            if (f?.int("skipType") != 2 && (m.str("presentPrice")?.toDoubleOrNull() ?: 1.0) > 0) throw ApiError(500, "该课程不是免费课程")
            if (!owns(u, m.int("id"))) u.arr("meals").add(m.int("id")); null
        }
        k("POST", "xdky.pay/defray") { r -> order(r.server, r).let { r.server.baseUrl + "pay/h5?orderNum=" + it.str("orderNum") } }
        k("POST", "xdky.pay/alipay/pay") { r ->
            val o = order(r.server, r)
            obj("app_id" to "stand-in", "method" to "alipay.trade.app.pay", "charset" to "utf-8", "sign_type" to "RSA2", "timestamp" to now(), "version" to "1.0",
                "notify_url" to "", "sign" to "", "signString" to "out_trade_no=${o.str("orderNum")}&total_amount=${o.str("amount")}")
        }
        k("POST", "xdky.pay/weiXin/pay") { r ->
            val o = order(r.server, r)
            obj("appid" to "stand-in", "partnerid" to "stand-in", "prepayid" to o.str("orderNum"), "package" to "Sign=WXPay", "noncestr" to o.str("id"), "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to "")
        }
    }
}
