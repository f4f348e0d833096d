/*
 * Hosts a preference screen built from R.xml.root_preferences inside the R.id.settings container
 * of its layout.
 */
package jp.gr.mgp.mr

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import jp.gr.mgp.mr.databinding.SettingsActivityBinding

// 環境設定（効果音のON/OFF、アニメ速度）: MainActivity.onResume が読み込む
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
    }

    /**
     * With no other setting, the preference library keeps these values in the default shared
     * preferences, where MainActivity can read them.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }
    }
}
