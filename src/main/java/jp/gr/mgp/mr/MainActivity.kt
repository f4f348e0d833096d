/*
 * Hosts the game screen: it builds the views, sends each button tap and menu choice to GameMain,
 * and then redraws the text fields and button colors from the ViewInfo that GameMain returns.
 * onCreate creates GameMain and hands it this activity and the surface view. Saved bundles are
 * read back in onCreate and in onRestoreInstanceState and written in onSaveInstanceState. onResume
 * applies the stored preferences, reloads the game and refreshes the screen. The public cb methods
 * let a holder of this activity switch the busy indicator or pass on a finished event, which then
 * redraws the UI.
 */
package jp.gr.mgp.mr

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import jp.gr.mgp.mr.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity(), View.OnClickListener {
    // ViewBinding
    private lateinit var binding: ActivityMainBinding
    // ゲーム本体
    private lateinit var gameMain: GameMain
    // ボタンリスト
    private lateinit var btnArray: Array<Button>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewBindingの設定
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ツールバーの設定
        setSupportActionBar(binding.topAppBar)

        // ステータスバーの設定
        window.statusBarColor = resources.getColor(R.color.colorStatusBar, theme)

        // ボタンにリスナーを登録
        binding.Main.btnLeft.setOnClickListener(this)
        binding.Main.btnRight.setOnClickListener(this)
        binding.Main.btnGo.setOnClickListener(this)
        binding.Main.btnLook.setOnClickListener(this)
        binding.Main.btnGet.setOnClickListener(this)
        binding.Main.btnPush.setOnClickListener(this)
        binding.Main.btnOpen.setOnClickListener(this)
        binding.Main.btnMove.setOnClickListener(this)
        binding.Main.btnItemA.setOnClickListener(this)
        binding.Main.btnItemB.setOnClickListener(this)
        binding.Main.btnItemC.setOnClickListener(this)
        binding.Main.btnItemD.setOnClickListener(this)

        //　ゲームを作成
        btnArray = arrayOf(binding.Main.btnLook, binding.Main.btnGet,
            binding.Main.btnPush, binding.Main.btnOpen, binding.Main.btnMove,
            binding.Main.btnItemA, binding.Main.btnItemB, binding.Main.btnItemC, binding.Main.btnItemD)

        // GameMain gets the application context, but create() gets the activity itself. gameMain
        // must be set here because onResume, onClick and the callbacks all use it.
        gameMain = GameMain(this.applicationContext, this.resources)
        gameMain.create(this, binding.Main.sfView)

        // パラメータを設定
        if (savedInstanceState != null)
            // On re-creation the same bundle is read here and again in onRestoreInstanceState,
            // which runs after onStart and also calls reloadGame.
            gameMain.readParamFromBundle(savedInstanceState)

        // 1秒後に遅延初期化を行う
        val handler = Handler()
        // Handler() with no looper uses the calling thread's looper, here the main thread, so
        // delayInit runs on the UI thread about 1000 ms after onCreate.
        handler.postDelayed({
            gameMain.delayInit()
        }, 1000)

        // Admobの設定
        MobileAds.initialize(this) { }
        // The callback given to initialize is empty, so the banner request goes out without
        // waiting for initialization to finish.
        val adRequest: AdRequest = AdRequest.Builder().build()
        binding.Main.adView.loadAd(adRequest)
    }


    // 再開時に設定を読み込みゲームをリロードする
    override fun onResume() {
        super.onResume()

        // onResume also runs when SettingsActivity closes, so changed preferences take effect on
        // return.
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // アプリ設定読み込み
        val sndOut = pref.getBoolean(MyData.prefKeySndOut, true)
        // getString with a non-null default returns "2" when the key is missing. parseInt throws
        // NumberFormatException if the stored text is not an integer.
        val animStr = pref.getString(MyData.prefKeyAnimSpeed, "2")!!
        val animSpeed = Integer.parseInt(animStr)
        gameMain.setAppConf(sndOut, animSpeed)

        // 実績設定読み込み
        val achStr = pref.getString(MyData.prefKeyAchieveEnd, "0")!!
        // A missing achievement key gives "0", so reloadAchieve(0) is called.
        val achNew = Integer.parseInt(achStr)
        gameMain.reloadAchieve(achNew)

        // 広告設定読み込み
        val updCm = pref.getBoolean(MyData.prefKeyDisplayCM, true)

        // The game is reloaded before updateGameUI so that the fields show the reloaded state.
        gameMain.reloadGame()
        updateGameUI()

        // 広告ダイアログ（一度だけ表示）
        if (updCm) {
            // The flag is cleared before the dialog is shown, so the notice appears only on the
            // first resume while the preference is still at its default of true. apply() writes
            // the change asynchronously.
            val editor = pref.edit()
            editor.putBoolean(MyData.prefKeyDisplayCM, false)
            editor.apply()

            showCM()
        }
    }

    // インスタンス復元時にデータを復元する
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        logW("onRestore ReadFromBundle")
        // This runs after onStart and before onResume, so onResume's reloadGame runs once more
        // after this one.
        gameMain.readParamFromBundle(savedInstanceState)
        gameMain.reloadGame()
    }

    // インスタンス保存時にデータを保存する
    override fun onSaveInstanceState(outState: Bundle) {
        // super stores the view state first, and the game parameters are then added to the same
        // bundle.
        super.onSaveInstanceState(outState)
        logW("onRestore WriteToBundle")
        gameMain.writeParamToBundle(outState)
    }

    // ボタンクリック処理
    override fun onClick(v: View) {
        // Each button id maps to exactly one action. Item buttons A to D pass slots 0 to 3. An id
        // that matches nothing runs no action, but the UI is still refreshed below.
        if (v.id == R.id.btnLeft) {
            gameMain.actLeft()
        } else if (v.id == R.id.btnRight) {
            gameMain.actRight()
        } else if (v.id == R.id.btnGo) {
            gameMain.actGo()
        } else if (v.id == R.id.btnLook) {
            gameMain.actLook()
        } else if (v.id == R.id.btnGet) {
            gameMain.actGet()
        } else if (v.id == R.id.btnPush) {
            gameMain.actPush()
        } else if (v.id == R.id.btnOpen) {
            gameMain.actOpen()
        } else if (v.id == R.id.btnMove) {
            gameMain.actMove()
        } else if (v.id == R.id.btnItemA) {
            gameMain.actItem(0)
        } else if (v.id == R.id.btnItemB) {
            gameMain.actItem(1)
        } else if (v.id == R.id.btnItemC) {
            gameMain.actItem(2)
        } else if (v.id == R.id.btnItemD) {
            gameMain.actItem(3)
        }

        updateGameUI()
    }

    // オプションメニュー作成
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // オプションメニュー選択時の処理
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId  // Handle action bar item clicks here.
        // Returns true for every item handled here and passes any other id to super.
        return if (id == R.id.id_menu_new) {
            newGame(); true
        } else if (id == R.id.id_menu_save) {
            saveGame(); true
        } else if (id == R.id.id_menu_load) {
            loadGame(); true
        } else if (id == R.id.id_menu_hint) {
            showHint(); true
        } else if (id == R.id.id_menu_help) {
            showHelp(); true
        } else if (id == R.id.id_menu_achieve) {
            showAchieveEnd(); true
        } else if (id == R.id.id_menu_settings) {
            showSettings(); true
        } else if (id == R.id.id_menu_info) {
            showInfo(); true
        } else if (id == R.id.id_menu_inspiration) {
            showInspiration(); true
        } else super.onOptionsItemSelected(item)

    }

    // 最初から始める
    private fun newGame() {
        // Nothing is reset unless the player confirms. Only the YES button calls gameMain.newGame
        // and redraws.
        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        builder.setTitle(R.string.NEW_GAME)
        builder.setMessage(R.string.MSG_ASKNEWGAME)

        // はい：新しいゲームを始める
        builder.setPositiveButton(R.string.YES) { _, _ ->
            gameMain.newGame()
            updateGameUI()
        }
        // いいえ：何もしない
        builder.setNegativeButton(R.string.NO, null)

        // ダイアログの表示
        builder.show()
    }

    // ゲームを保存
    private fun saveGame() {
        // GameMain handles the choice of save slot, and this method does not refresh the UI
        // itself.
        gameMain.selectSaveData()
    }

    // ゲームを読み込む
    private fun loadGame() {
        gameMain.selectLoadData()
    }

    // ヒントを表示する
    private fun showHint() {
        // ダイアログ設定

        val hint = gameMain.getCurHint().second

        // Only the second element of the pair returned by getCurHint is shown as the message.
        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        builder.setTitle(R.string.HINT)
        builder.setMessage(hint)
        builder.setPositiveButton(R.string.OK, null)
        builder.show()
    }

    // ヘルプを表示する

    private fun showHelp() {
        // ヘルプを単純に表示する
        val intent = Intent(applicationContext, StoryActivity::class.java)
        startActivity(intent)
    }

    // エンディングを表示する
    private fun showAchieveEnd() {
        logW("showAchieveEnd")
        // The achievement text is logged before and after the dialog is built, and is then shown
        // with a single OK button.
        val endingText = gameMain.getCurAchieve()
        logW(endingText)

        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        builder.setTitle(R.string.ACHIEVE_END)
        builder.setMessage(endingText)

        // OKを押下したときの処理
        builder.setPositiveButton(R.string.OK, null)
        // ダイアログの表示
        builder.show()
        logW("show end")
    }

    // 環境設定画面を表示する
    private fun showSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    // 宣伝を表示する
    private fun showCM() {
        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        builder.setTitle(R.string.MSG_ADTITLE)
        builder.setMessage(R.string.MSG_AD)

        // OKを押下したときの処理
        builder.setPositiveButton(R.string.OK, null)
        // ダイアログの表示
        builder.show()
    }

    // ゲーム情報を表示する
    private fun showInfo() {
        // 情報取得
        var info: PackageInfo? = null
        try {
            // If the lookup throws, info stays null and the dialog appears with only the icon,
            // title and OK button.
            info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            logE("package can not be found") // パッケージが存在しないことはありえないので無視
        }

        // ダイアログ設定
        val builder = AlertDialog.Builder(this, R.style.MyDialog)
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setTitle(R.string.app_name)

        // コンテンツ部作成
        if (info != null) {
            // 情報が取得されればバージョン情報を表示する
            builder.setMessage(
                """
            Ver. ${info.versionName}
            ${getText(R.string.Info_Msg)}
            """.trimIndent()
            )
        }

        // ボタンはOKを登録する
        builder.setPositiveButton(R.string.OK, null)

        // 表示
        val dialog = builder.create()
        dialog.show()
    }

    // インスピレーションを表示する
    private fun showInspiration() {
        // The InspirationActivity opens only once isEventComplete reports true. Until then, an
        // explanatory dialog is shown instead.
        if (gameMain.isEventComplete()) {
            val intent = Intent(applicationContext, InspirationActivity::class.java)
            startActivity(intent)
        } else {
            val builder = AlertDialog.Builder(this, R.style.MyDialog)
            builder.setTitle(R.string.Menu_Inspiration)
            builder.setMessage(R.string.Msg_Inspiration)

            // OKを押下したときの処理
            builder.setPositiveButton(R.string.OK, null)

            // ダイアログの表示
            builder.show()
        }
    }

    // ゲームの内容をUIに反映する
    fun updateGameUI() {
        // info.strItems needs at least four entries and info.btnState at least nine, or the
        // indexing below throws.
        val info: ViewInfo = gameMain.getViewInfo()

        binding.Main.editLocation.setText(info.location)
        binding.Main.editStatus.setText(info.status)
        binding.Main.editMessage.setText(info.message)

        // ボタン文字列の設定
        binding.Main.btnItemA.text = info.strItems[0]
        binding.Main.btnItemB.text = info.strItems[1]
        binding.Main.btnItemC.text = info.strItems[2]
        binding.Main.btnItemD.text = info.strItems[3]

        // ボタン色の設定
        updateBtnColor(info)
    }

    // ボタンの色を変更する
    private fun updateBtnColor(info: ViewInfo) {
        // Indexes 0 to 8 follow the btnArray order built in onCreate: Look, Get, Push, Open, Move,
        // then ItemA to ItemD. Left, Right and Go are never recolored. State 0 gives the disabled
        // color, 1 gives the normal color, and any other value gives the selected color. For
        // example, btnState[5] = 2 paints ItemA in colBtnSelect.
        for (i in 0..8) {
            when (info.btnState[i]) {
                // 非選択＆disable
                0 -> btnArray[i].setTextColor(MyData.colBtnDisabled)
                // 選択可能・非選択
                1 -> btnArray[i].setTextColor(MyData.colBtnNormal)
                // 選択可能・選択時
                else -> btnArray[i].setTextColor(MyData.colBtnSelect)
            }
        }
    }

    // 忙しいフラグの設定
    fun cbUpdateBusy(busy: Boolean) {
        // GONE removes the progress indicator from the layout entirely rather than just hiding it.
        binding.Main.prgDrawing.visibility = if (busy) View.VISIBLE else View.GONE
    }

    // イベント完了コールバック関数
    fun cbEventDone() {
        // The event is handled first so that updateGameUI shows its outcome.
        gameMain.handleEvent()

        updateGameUI()
    }
}
