/*
 * Boots the app under Robolectric next to the local Backend, starts the manifest's launcher
 * activity, and prints its visible view tree. It then prints the trees of the activity's dialog
 * fragments. If there is no launcher intent, it prints a note and stops.
 */
package launch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import robo.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Run the app": starts the backend replacement, boots the manifest's Application, starts its
 *  LAUNCHER activity and prints the screen.  mvn test -Dtest=Launch */
@RunWith(AppTestRunner::class)
class Launch {
    @Test
    fun run() {
        // Starting the shared instance sets the base-URL property before the activity starts.
        Backend.shared()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("== ${app.javaClass.name} booted; the manifest has no launcher activity yet")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
        // setup runs the create-start-resume lifecycle, and visible attaches the window so the
        // views are laid out.
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${app.javaClass.name} -> ${cls.name}")
        dump(activity.window.decorView, 0)
        // Dialogs have windows of their own (the splash's privacy consent is one)
        (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<androidx.fragment.app.DialogFragment>()
            ?.forEach { f -> f.dialog?.window?.let { println("== dialog ${f.javaClass.name}"); dump(it.decorView, 1) } }
    }

    /**
     * Skips hidden subtrees and prints only views with a resource name or non-empty text. Only
     * printed views indent their children, so a container without an id holding a TextView "OK"
     * prints just that TextView at the container's depth.
     */
    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        // Ids without a resource entry make getResourceEntryName throw, and they are treated as
        // having no name.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id != null || text.isNotEmpty()) println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + (if (id != null || text.isNotEmpty()) 1 else 0))
    }
}
