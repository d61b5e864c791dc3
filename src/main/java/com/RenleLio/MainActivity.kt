/*
 * Hosts every screen in R.id.content_frame, chosen by the shared number GlobalData.CURRENT_FRAG,
 * with the launch intent's extras as arguments. Each screen is added to the fragment back stack
 * under its number as text, so the numbers popped from GlobalData.Fragment_Stack must match names
 * already on that back stack.
 */
package com.RenleLio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.RenleLio.Fragment.DocumentModule.Agenda_Document_Detail_fragment
import com.RenleLio.Fragment.DocumentModule.DocumentWebView
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.SessionManager

/**
 * The launcher. It shows the screen numbered GlobalData.CURRENT_FRAG; back pops
 * GlobalData.Fragment_Stack into CURRENT_FRAG and shows that screen again.
 */
class MainActivity : AppCompatActivity() {
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        // Only on first creation: after a configuration change the fragment manager restores the
        // screen already shown, and loading again would add a second copy.
        if (savedInstanceState == null) loadFragment(intent.extras)
    }

    fun setDrawerState(isEnabled: Boolean) {
        drawerLayout.setDrawerLockMode(
            if (isEnabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    /**
     * Shows the screen for CURRENT_FRAG with bundle as its arguments. The numbers of other modules
     * (13 agenda detail, 24 speaker detail, 112 document feedback) have no screen in this code.
     */
    fun loadFragment(bundle: Bundle? = null) {
        val fragment = when (GlobalData.CURRENT_FRAG) {
            110 -> Agenda_Document_Detail_fragment.getInstance(0).apply {
                if (bundle != null) requireArguments().putAll(bundle)
            }
            111 -> DocumentWebView().apply { arguments = bundle }
            // Example: event id "1" and document_file "a.pdf" give base_url + "uploads/1/a.pdf".
            // Here bundle must not be null.
            142 -> DocumentWebView.getInstance(
                GlobalData.getImageUrl(SessionManager(this)) + bundle!!.getString("document_file"),
                bundle.getString("file_name")
            )
            else -> return
        }
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
            .addToBackStack(GlobalData.CURRENT_FRAG.toString()).commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (GlobalData.Fragment_Stack.isEmpty()) {
            finish()
        } else {
            GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop()
            // Flag 0 pops the entries above the newest one with that name and keeps it, so that
            // screen shows again.
            supportFragmentManager.popBackStack(GlobalData.CURRENT_FRAG.toString(), 0)
        }
    }
}
