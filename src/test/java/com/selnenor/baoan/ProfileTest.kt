/*
 * Tests the profile, real-name and service certification screens in Robolectric against the test
 * server, logging in and granting the camera permission before each test. A started screen is
 * never launched by the system here. The test takes the started intent and opens the target with
 * it. It then hands the target's result back through receiveResult, as onActivityResult would.
 * Photos come from a temporary PNG returned as the chooser's result. They pass through
 * CropImageActivity, whose upload yields the URL that the other screens store. Assertions compare
 * the views with the user record that server.user returns for this phone.
 */
package com.selnenor.baoan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.JsonNull
import com.selnenor.baoan.activity.AuthContentActivity
import com.selnenor.baoan.activity.BaseAuthActivity
import com.selnenor.baoan.activity.CropImageActivity
import com.selnenor.baoan.activity.PersonalInfoActivity
import com.selnenor.baoan.activity.SeeImageActivity
import com.selnenor.baoan.activity.ServiceAuthActivity
import com.selnenor.baoan.activity.TextEditActivity
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Call
import stubserver.Refusal
import stubserver.StubServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Profile, real-name and service certification against the server replacement. */
class ProfileTest : ServerTest() {
    /**
     * The login phone; also the key for every server.user lookup.
     */
    private val phone = "13800138000"

    /**
     * Logs in through BeanFactory's login model, with the password hashed by StubServer.md5, and
     * stores the returned code where the app reads it.
     */
    @Before
    fun logIn() {
        var accessCode: String? = null
        BeanFactory.createLoginModel().login(phone, StubServer.md5("123456"), object : BaseCallback<String?>(this) {
            override fun onSuccess(data: String?) {
                accessCode = data
            }
        })
        waitUntil("login") { accessCode != null }
        PreferenceDelegate(app, AppKeys.accessCode, "").set(accessCode!!)
        // Granted up front so the photo flows can open the chooser without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun profileLoadsEditsAndSaves() {
        val profile = open(PersonalInfoActivity::class.java, Intent(app, PersonalInfoActivity::class.java))
        waitUntil("the profile") { profile.text(R.id.tv_userName) == "Li Wei" }
        assertEquals("Safety first", profile.text(R.id.tv_sign))
        assertEquals("Male", profile.text(R.id.tv_sex))
        assertEquals("1990-05-01", profile.text(R.id.tv_birthday))

        // nickname: the editor opens with the text and its count, a paste is cut to 12 characters
        profile.findViewById<View>(R.id.ll_userName).performClick()
        // The editor's result is delivered back below with receiveResult, using this same intent.
        val editIntent = nextStarted(TextEditActivity::class.java)
        val editor = open(TextEditActivity::class.java, editIntent)
        assertEquals("Li Wei", editor.text(R.id.et_content))
        assertEquals("6/12", editor.text(R.id.tv_maxLen))
        // The field keeps only its first 12 characters, so the longer text becomes its first 12
        // and the counter reads 12/12.
        editor.findViewById<EditText>(R.id.et_content).setText("Guard of the night shift")
        assertEquals("Guard of the", editor.text(R.id.et_content))
        assertEquals("12/12", editor.text(R.id.tv_maxLen))
        shadowOf(editor).clickMenuItem(R.id.op_save)
        // The profile's name changes only once this result is delivered, as it would in
        // onActivityResult.
        shadowOf(profile).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals("Guard of the", profile.text(R.id.tv_userName))

        // sex and birthday through the pickers
        profile.findViewById<View>(R.id.ll_sex).performClick()
        // Value 1 selects the second option, which the profile shows as Female and the server
        // stores as Sex 1.
        views(profile).filterIsInstance<NumberPicker>().first().value = 1
        submitPicker(profile)
        assertEquals("Female", profile.text(R.id.tv_sex))
        profile.findViewById<View>(R.id.ll_birthday).performClick()
        // Submitted unchanged, the date picker writes the birthday with slashes, unlike the dashed
        // value loaded from the server.
        submitPicker(profile)
        assertTrue(profile.text(R.id.tv_birthday).matches(Regex("\\d{4}/\\d{2}/\\d{2}")))

        profile.findViewById<View>(R.id.btn_save).performClick()
        // The save is finished once the update broadcast is sent. The server then holds the edited
        // name, the sex code, and the birthday text exactly as shown.
        waitUntil("the save") { shadowOf(app).broadcastIntents.any { it.action == AppKeys.BroadcastActions.updateUserInfoAction } }
        assertEquals("Guard of the", server.user(phone).get("NickName").asString)
        assertEquals(1, server.user(phone).get("Sex").asInt)
        assertEquals(profile.text(R.id.tv_birthday), server.user(phone).get("Brithdate").asString)
    }

    /**
     * Crops and uploads a new avatar, whose URL lies under the server's upload path. Saving stores
     * it on the server and in NameHolder. Tapping the picture opens SeeImageActivity with that
     * URL, and a tap on the image closes it.
     */
    @Test
    fun avatarIsCroppedUploadedSavedAndShown() {
        val profile = open(PersonalInfoActivity::class.java, Intent(app, PersonalInfoActivity::class.java))
        waitUntil("the profile") { profile.text(R.id.tv_userName) == "Li Wei" }
        profile.findViewById<View>(R.id.tv_modifyHeadPic).performClick()
        val url = cropAndUpload(profile)
        assertTrue(url.startsWith(server.url() + "upload/"))

        profile.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the save") { NameHolder.instance.headPic == url }
        assertEquals(url, server.user(phone).get("Headpic").asString)

        profile.findViewById<View>(R.id.civ_headPicture).performClick()
        val see = open(SeeImageActivity::class.java, nextStarted(SeeImageActivity::class.java))
        assertEquals(url, see.intent.getStringExtra(AppKeys.Constant.url))
        see.findViewById<View>(R.id.pinchImageView).performClick()
        assertTrue(see.isFinishing)
    }

    /**
     * An upload refused with BAD_REQUEST: Done is disabled while the request runs and enabled
     * again after the failure, and the crop screen stays open.
     */
    @Test
    fun failedUploadEnablesDoneAgain() {
        val crop = open(CropImageActivity::class.java, Intent(app, CropImageActivity::class.java).putExtra(AppKeys.Constant.URI, imageUri()))
        // The handler is replaced after the crop screen opened but before Done is pressed, so only
        // the upload is refused.
        server.api("UploadImage") { throw Refusal(Call.BAD_REQUEST) }
        // onOptionsItemSelected is called directly with the toolbar's own item instead of a menu
        // click.
        crop.onOptionsItemSelected(doneItem(crop))
        assertFalse(doneItem(crop).isEnabled)
        waitUntil("Done enabled again") { doneItem(crop).isEnabled }
        assertFalse(crop.isFinishing)
    }

    /**
     * Loads an approved record, then replaces both ID photos, the name and the ID number. After
     * the Submitted toast, the server record holds the new values and state 1.
     */
    @Test
    fun realNameLoadsTakesPhotosAndSubmits() {
        val realName = open(BaseAuthActivity::class.java, Intent(app, BaseAuthActivity::class.java))
        waitUntil("the record") { realName.text(R.id.tv_trueName) == "Li Wei" }
        assertEquals("Approved", realName.text(R.id.tv_state))

        realName.findViewById<View>(R.id.flayout_identityUPicLayout).performClick()
        val front = cropAndUpload(realName)
        realName.findViewById<View>(R.id.flayout_identityDPicLayout).performClick()
        val back = cropAndUpload(realName)
        realName.findViewById<EditText>(R.id.tv_trueName).setText("Li Wei Jr")
        realName.findViewById<EditText>(R.id.tv_identity).setText("440301200001010011")
        realName.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the submission") { ShadowToast.getTextOfLatestToast() == "Submitted" }
        val record = server.user(phone).getAsJsonObject("RealName")
        assertEquals("Li Wei Jr", record.get("RName").asString)
        assertEquals(front, record.get("IdentityUPic").asString)
        assertEquals(back, record.get("IdentityDPic").asString)
        assertEquals(1, record.get("State").asInt)
    }

    /**
     * With RealName set to JSON null, each empty field stops the save with its own toast before
     * any request, so the record on the server stays null.
     */
    @Test
    fun realNameWithAnEmptyFieldIsRefused() {
        server.user(phone).add("RealName", JsonNull.INSTANCE)
        val realName = open(BaseAuthActivity::class.java, Intent(app, BaseAuthActivity::class.java))
        realName.findViewById<EditText>(R.id.tv_trueName).setText("Li Wei")
        realName.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Please enter the ID number", ShadowToast.getTextOfLatestToast())
        realName.findViewById<EditText>(R.id.tv_trueName).setText("")
        realName.findViewById<EditText>(R.id.tv_identity).setText("440301200001010011")
        realName.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(server.user(phone).get("RealName").isJsonNull)
    }

    /**
     * Runs on an 800dp-high screen. Loads two certified services, adds a third through the footer
     * picker, fills its photo and date items, submits it as an audit with state 1, and checks the
     * list reloads with three rows.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun serviceIsAddedFilledInAndSubmitted() {
        val services = open(ServiceAuthActivity::class.java, Intent(app, ServiceAuthActivity::class.java))
        val list = services.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("my services") { list.adapter!!.itemCount == 2 }
        answered() // the picker's services too
        assertTrue(views(services).any { it is TextView && it.text == "Approved" })

        // the footer opens the picker: type "Site", then its service "Patrol"
        views(services).first { it is TextView && it.text == "Add a service" }.let { (it.parent as View).performClick() }
        // Value 1 selects the picker's second type before it is submitted.
        views(services).filterIsInstance<NumberPicker>().first().value = 1
        submitPicker(services)
        // Submitting the picker starts AuthContentActivity; the test opens it with that same
        // intent.
        val contentIntent = nextStarted(AuthContentActivity::class.java)
        val content = open(AuthContentActivity::class.java, contentIntent)
        assertEquals("Patrol", content.text(R.id.tv_title))
        val items = content.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the items") { items.adapter!!.itemCount == 2 }

        // the photo item: picked, cropped and uploaded; the date item: the picker opens on today
        row(items, 0).performClick()
        val url = cropAndUpload(content)
        row(items, 1).performClick()
        submitPicker(content)
        // Today's date in the picker's slash format, expected as the date item's content.
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date())
        content.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the audit") { content.isFinishing }
        // The new audit is found by its ServerSid rather than by position, since the user already
        // has audits.
        val audit = server.user(phone).getAsJsonArray("Audits").map { it.asJsonObject }.first { it.get("ServerSid").asString == "S2" }
        assertEquals(1, audit.get("State").asInt)
        assertEquals(url, audit.getAsJsonArray("List")[0].asJsonObject.get("Content").asString)
        assertEquals(today, audit.getAsJsonArray("List")[1].asJsonObject.get("Content").asString)

        // Returning the content screen's result makes the service list reload with the new entry
        // as its third row.
        shadowOf(services).receiveResult(contentIntent, shadowOf(content).resultCode, null)
        waitUntil("the list reloaded") { list.adapter!!.itemCount == 3 }
    }

    /**
     * State 3 and an AuditText on the first audit make its content screen show Rejected, the
     * reason and the Escort title, and keep the save button visible for a new submission.
     */
    @Test
    fun refusedAuditShowsItsStateAndReason() {
        server.user(phone).getAsJsonArray("Audits")[0].asJsonObject.apply {
            addProperty("State", 3)
            addProperty("AuditText", "The licence photo is blurred")
        }
        val services = open(ServiceAuthActivity::class.java, Intent(app, ServiceAuthActivity::class.java))
        val list = services.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("my services") { list.adapter!!.itemCount == 2 }
        row(list, 0).performClick()
        val content = open(AuthContentActivity::class.java, nextStarted(AuthContentActivity::class.java))
        waitUntil("the audit") { content.text(R.id.tv_state) == "Rejected" }
        assertEquals("The licence photo is blurred", content.text(R.id.tv_auditText))
        assertEquals("Escort", content.text(R.id.tv_title))
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.btn_save).visibility)
    }

    /** After a tap that opens the image chooser: picks an image, crops and uploads it; returns its URL. */
    private fun cropAndUpload(screen: Activity): String {
        // The chooser intent started by the caller's tap.
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // A RESULT_OK carrying the temporary image's uri makes the screen start CropImageActivity
        // with it.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(imageUri()))
        val cropIntent = nextStarted(CropImageActivity::class.java)
        val crop = open(CropImageActivity::class.java, cropIntent)
        crop.onOptionsItemSelected(doneItem(crop))
        // Done starts the upload; the crop screen finishes only once the server has answered.
        waitUntil("the upload") { crop.isFinishing }
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The uploaded URL comes back under PIC_URL in the crop result; !! fails the test if it is
        // missing.
        return shadowOf(crop).resultIntent.getStringExtra(AppKeys.Constant.PIC_URL)!!
    }

    /**
     * Writes a 40×30 PNG to a new temporary file on each call and returns its file uri.
     */
    private fun imageUri(): Uri {
        val file = File.createTempFile("photo", ".png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Looks the Done item up in the crop toolbar's menu each time, so its enabled state is read
     * fresh.
     */
    private fun doneItem(crop: Activity) = crop.findViewById<Toolbar>(R.id.toolBar).menu.findItem(R.id.menu_done)

    private fun views(activity: Activity): List<View> {
        // Collects the decor view and every descendant, depth-first, so views outside the content
        // view are searched too.
        fun all(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
        return all(activity.window.decorView)
    }

    /** Taps the submit button of the picker that is showing. */
    private fun submitPicker(activity: Activity) = views(activity).first { it is Button && it.text == "确定" }.performClick()
}
