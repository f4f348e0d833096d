/*
 * Checks that the settings screen turns sound off and changes the animation speed. It also checks
 * that moves and door events play their sounds only while sound is on. The SoundPool is reached by
 * reflection through MainActivity's gameMain and its mySnd.
 */
package jp.gr.mgp.mr

import android.media.SoundPool
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsAndSoundTest : GameTest() {

    /**
     * Reads a private field by name; the !! fails the test if the field is null.
     */
    private fun field(obj: Any, name: String): Any =
        obj.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(obj)!!

    private fun soundPool(): SoundPool = field(field(field(act, "gameMain"), "mySnd"), "pool") as SoundPool

    /** Sound off and the fastest speed, chosen in the settings screen; then back to the game. */
    private fun changeSettings() {
        menu(R.id.id_menu_settings)
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // The click flips sndOut from on to off, and the value "0" sets animSpeed to 0.
        fragment.findPreference<SwitchPreferenceCompat>("sndOut")!!.performClick()
        fragment.findPreference<ListPreference>("animSpeed")!!.value = "0"
        // pause and resume run MainActivity's onResume, which reads the changed preferences.
        controller.pause().resume()
        idle()
    }

    @Test
    fun settingsChangeSoundAndSpeed() {
        start()
        assertTrue(prm.ap.soundOut)
        // Defaults are sound on and speed 2.
        assertEquals(2, prm.ap.animSpeed)
        changeSettings()
        assertFalse(prm.ap.soundOut)
        assertEquals(0, prm.ap.animSpeed)
    }

    @Test
    fun movesAndEventsPlayTheirSounds() {
        start()
        click(R.id.btnLeft)
        // Turning plays the step sound; opening the door plays the door sound.
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.mc06_step))
        click(R.id.btnRight)
        click(R.id.btnOpen)
        touch(160, 120)
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.mc02_dooropen))
    }

    @Test
    fun soundOffPlaysNothing() {
        start()
        changeSettings()
        click(R.id.btnLeft)
        click(R.id.btnRight)
        click(R.id.btnOpen)
        touch(160, 120)
        // The event still runs with sound off; only playback is skipped.
        assertEquals("Msg01.", text(R.id.editMessage))
        assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.mc06_step))
        assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.mc02_dooropen))
    }
}
