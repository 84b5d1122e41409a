/*
 * Drives the older screens' certification flows in Robolectric and checks both what the screens
 * show and the user's KsInfo record on the test server. Each test first logs in on the older API,
 * then starts a screen; child screens are opened from the intents their caller started. returnFrom
 * hands a child's result back and pauses and resumes the caller, which is how Activity_Mcse and
 * Activity_McseMaterial pick up each edit. Photos come from a content or file Uri that serves a
 * freshly made PNG, so picking, cropping and uploading all run without a gallery.
 */
package com.selnenor.baoan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.InputType
import android.view.View
import android.widget.*
import com.selnenor.baoan.activity.*
import com.selnenor.baoan.view.ClipImageLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** The older screens' certification profile: Activity_Mcse and its editors, registration steps 2 and 3, photo crop and uploads. */
class KsProfileTest : KsServerTest() {
    /**
     * Read again on every access, so each assertion sees the record as the server holds it at that
     * moment; a user with nothing saved has no KsInfo at all, as the last test checks.
     */
    private val info get() = server.user(phone).getAsJsonObject("KsInfo")

    /**
     * Unlike open, this returns the controller, which returnFrom needs to pause and resume the
     * caller; setClass keeps the given intent's extras and points it at the screen, and setup runs
     * the screen up to resumed.
     */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent = Intent()): ActivityController<T> =
            Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup()

    /**
     * A new 8 by 8 bitmap compressed to PNG on every access, so each registered stream gets its
     * own array of bytes.
     */
    private val png get() = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** A picked photo: a content Uri whose stream is a small PNG. */
    private fun photo(name: String): Intent {
        val uri = Uri.parse("content://media/external/images/media/$name")
        // Registering the stream with the shadow content resolver lets the screen open this Uri as
        // if it came from the media store; each name gives a separate Uri, as upload's p0 and p1
        // do.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        return Intent().setData(uri)
    }

    /** Waits for the child to finish, hands its result to the caller and resumes the caller. */
    private fun returnFrom(caller: ActivityController<*>, child: Activity, intent: Intent) {
        // The child may finish only after a server reply, so this waits rather than checking once.
        waitUntil("${child.javaClass.simpleName} to finish") { child.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(child).resultCode)
        // The caller only accepts a result for an intent it started, so the child's own starting
        // intent must be passed back.
        shadowOf(caller.get()).receiveResult(intent, Activity.RESULT_OK, shadowOf(child).resultIntent)
        // The pause and resume give the caller the lifecycle it has on returning from a real
        // child, so anything it does on resume runs before the test's next wait.
        caller.pause().resume()
    }

    /** Picks a photo for each place of Activity_ImageUplocd and uploads them. */
    private fun upload(screen: Activity, count: Int) {
        val images = screen.findViewById<LinearLayout>(R.id.ll_images)
        for (i in 0 until count) {
            // Each child of ll_images is one photo place and starts a picker; count must not
            // exceed the number of places, or getChildAt returns null.
            images.getChildAt(i).performClick()
            shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, photo("p$i"))
        }
        // The right title button sends the picked photos; no wait follows, so callers wait on the
        // screen or the server.
        screen.click(R.id.fl_right_layout)
    }

    @Test
    fun theProfileLoadsIsEditedGetsCertificatesAndIsSubmitted() {
        logInOnOlderApi()
        val controller = start(Activity_Mcse::class.java)
        val mcse = controller.get()
        // The profile loads asynchronously; the name appearing marks the end of the load.
        waitUntil("the profile") { mcse.text(R.id.tv_name) == "Li Wei" }
        assertEquals(app.getString(R.string.view_not_submit), mcse.text(R.id.tv_security_prove))

        // a number in Activity_TextRepair, without the shown unit, with the input type Mcse sends
        info.addProperty("User_Weigth", "70")
        // The weight was written straight into the server record, so it only shows on this screen
        // if the screen loads the profile again after the age edit.
        mcse.click(R.id.ll_age)
        val repairIntent = nextStarted(Activity_TextRepair::class.java)
        val repair = open(Activity_TextRepair::class.java, repairIntent)
        // The editor must use exactly the input type flags Activity_Mcse puts in its request.
        assertEquals(InputType.TYPE_CLASS_TEXT or 8192, repair.findViewById<EditText>(R.id.et_inputtext).inputType)
        repair.findViewById<EditText>(R.id.et_inputtext).setText("31")
        repair.click(R.id.fl_right_layout)
        returnFrom(controller, repair, repairIntent)
        waitUntil("the new age") { mcse.text(R.id.tv_age) == "31" }
        // The server holds the bare number and the screen adds the unit for display, while the
        // next check shows that the editor gets the bare number back.
        assertEquals("70KG", mcse.text(R.id.tv_weight))
        mcse.click(R.id.ll_weight)
        assertEquals("70", nextStarted(Activity_TextRepair::class.java).getStringExtra("Data"))

        // the sex in Activity_SexSelect
        mcse.click(R.id.ll_sex)
        val sexIntent = nextStarted(Activity_SexSelect::class.java)
        val sex = open(Activity_SexSelect::class.java, sexIntent)
        // The assertion below expects the first option in this screen to be female.
        sex.click(R.id.ll_Value1)
        returnFrom(controller, sex, sexIntent)
        waitUntil("the new sex") { mcse.text(R.id.tv_sex) == app.getString(R.string.view_female) }

        // the security licence, front and back, in Activity_ImageUplocd
        mcse.click(R.id.ll_security_prove)
        val uploadIntent = nextStarted(Activity_ImageUplocd::class.java)
        // Activity_Mcse asks the upload screen for key 2; the licence needs two photos, its front
        // and its back.
        assertEquals(2, uploadIntent.getIntExtra("Key", 0))
        val upload = open(Activity_ImageUplocd::class.java, uploadIntent)
        upload(upload, 2)
        returnFrom(controller, upload, uploadIntent)
        waitUntil("the licence") { mcse.text(R.id.tv_security_prove) == app.getString(R.string.view_already_submit) }
        // An uploaded file is recorded on the server by a path under upload/.
        assertTrue(info.get("User_Secret_Card_Cons").asString.startsWith("upload/"))

        mcse.click(R.id.fl_right_layout)
        // Submitting first asks for confirmation; only the confirm button sends the profile, which
        // sets State to 1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil("the submission") { info.get("State").asInt == 1 }
        mcse.onBackPressed()
        // Leaving the profile returns to Activity_Home with CLEAR_TOP instead of the screen below,
        // and the profile finishes.
        assertTrue(nextStarted(Activity_Home::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && mcse.isFinishing)
    }

    @Test
    fun submittingBeforeTheProfileHasLoadedOnlySaysSo() {
        logInOnOlderApi()
        // Points the older API at an address where the profile load fails, which the wait below
        // sees as a toast.
        System.setProperty("baoan.api.url", "http://127.0.0.1:1/")
        val mcse = open(Activity_Mcse::class.java)
        waitUntil("the failed load") { ShadowToast.getTextOfLatestToast() != null }
        mcse.click(R.id.fl_right_layout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // With no profile loaded, confirming the submission only shows the load-data message.
        assertEquals(app.getString(R.string.dialog_title_loaddata), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun registrationPicksCropsAndUploadsTheAvatarThenTheIdCard() {
        logInOnOlderApi()
        // Registration step 2 gets the phone as its Data extra.
        val controller = start(Activity_McseMaterial::class.java, Intent().putExtra("Data", phone))
        val material = controller.get()
        material.click(R.id.iv_icon)
        // The avatar opens a popup whose Photo item starts a content picker.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.item_popupwindows_Photo).performClick()
        val pick = nextStarted()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Here the picked photo is a file Uri in the cache directory, not a content Uri.
        val picked = Intent().setData(Uri.fromFile(File(app.cacheDir, "avatar.png").apply { writeBytes(png) }))
        shadowOf(material).receiveResult(pick, Activity.RESULT_OK, picked)

        val tailorIntent = nextStarted(Activity_ImageTailor::class.java)
        // The crop screen receives the picked Uri as a string extra, unchanged.
        assertEquals(picked.dataString, tailorIntent.getStringExtra("Uri"))
        val tailor = open(Activity_ImageTailor::class.java, tailorIntent)
        val clip = tailor.findViewById<ClipImageLayout>(R.id.id_clipImageLayout)
        // The clip view gets its drawable only after the image has loaded.
        waitUntil("the photo") { clip.mZoomImageView.drawable != null }
        tailor.click(R.id.fl_right_layout)
        returnFrom(controller, tailor, tailorIntent)
        assertTrue(info.get("User_Header").asString.startsWith("upload/"))
        // The same bitmap instance, not an equal one: the screen shows the very bitmap LocalData
        // keeps for the avatar.
        assertSame(LocalData.getInstance().bitIcon, (material.findViewById<ImageView>(R.id.iv_icon).drawable as BitmapDrawable).bitmap)

        material.findViewById<EditText>(R.id.et_realName).setText("Li Weiwei")
        material.findViewById<EditText>(R.id.et_idNumber).setText("440301199005010099")
        // Step 2 saves the name and phone on the server before it starts the identity upload.
        material.click(R.id.btn_next)
        val identityIntent = nextStarted(Activity_UploadIdentity::class.java)
        assertEquals("Li Weiwei", info.get("User_Name").asString)
        assertEquals(phone, info.get("User_Phone_Num").asString)

        // Sending the two identity photos saves the ID number with them and leads to
        // Activity_Mcse.
        upload(open(Activity_UploadIdentity::class.java, identityIntent), 2)
        nextStarted(Activity_Mcse::class.java)
        assertEquals("440301199005010099", info.get("User_Ident").asString)
        assertTrue(info.get("User_Ident_Image_Pros").asString.startsWith("upload/"))
    }

    @Test
    fun anUploadWithoutPhotosIsRefusedAndTheScreenStays() {
        logInOnOlderApi()
        // Key 4 with Count 1 asks for one photo place; none is picked before sending.
        val upload = open(Activity_ImageUplocd::class.java, Intent().putExtra("Key", 4).putExtra("Count", 1).putExtra("Name", "Veteran"))
        upload.click(R.id.fl_right_layout)
        // The server's refusal is shown as a toast, the screen stays open and no KsInfo record is
        // created.
        toast("Bad request")
        assertFalse(upload.isFinishing)
        assertFalse(server.user(phone).has("KsInfo"))
    }
}
