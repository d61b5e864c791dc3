/*
 * Shows one agenda document. It reads the document object and parent from the fragment arguments,
 * styles its buttons from session colours, then posts a detail request whose reply fills the
 * title, HTML description, linked speakers and linked agenda sessions. Replies come back through
 * getVolleyRequestResponse, which hands type 0 replies to loadData; init and setUpRecyclerview run
 * first because loadData writes into the views and list they wire. The open button either
 * downloads the file through DownloadManager or opens a viewer screen in the app. While resumed,
 * the fragment listens for rating broadcasts and EventBus reload events.
 */
package com.RenleLio.Fragment.DocumentModule

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.RenleLio.Adapter.Document.DocumentAgendaAdapter
import com.RenleLio.Adapter.Document.SpeakerListAdapter
import com.RenleLio.Adapter.RecyclerItemClickListener
import com.RenleLio.Bean.AgendaData.Agenda_DocumentList
import com.RenleLio.Bean.DefaultLanguage
import com.RenleLio.Bean.DocumentModule.DocumentDetailReload
import com.RenleLio.Bean.DocumentModule.Linked_Speaker
import com.RenleLio.Bean.Speaker.SpeakerAgendaSessionData
import com.RenleLio.MainActivity
import com.RenleLio.R
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.MyUrls
import com.RenleLio.Util.Param
import com.RenleLio.Util.SessionManager
import com.RenleLio.Util.ToastC
import com.RenleLio.Volly.VolleyInterface
import com.RenleLio.Volly.VolleyRequest
import com.RenleLio.Volly.VolleyRequestResponse
import com.RenleLio.databinding.FragmentDocumentHoldingScreenBinding

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class Agenda_Document_Detail_fragment : Fragment(), VolleyInterface {

    lateinit var binding: FragmentDocumentHoldingScreenBinding
    /**
     * Argument key under which the caller stores the serialized Agenda_DocumentList; onViewCreated
     * reads docObj from it.
     */
    var tagg = "agenda_documentList"
    var docObj: Agenda_DocumentList? = null
    var parent: String? = null
    var sessionManager: SessionManager? = null
    var defaultLang: DefaultLanguage.DefaultLang? = null

    var topTextColor: String? = null
    var topBackColor: String? = null
    var drawableOpenButton: GradientDrawable? = null
    var drawableProvideFeedBack: GradientDrawable? = null
    var bundle: Bundle? = null
    /**
     * Shared by three parts of the code: loadData clears and refills it, the adapter built in
     * setUpRecyclerview shows it, and the item-click handler in init indexes it by tapped
     * position.
     */
    var speakerList = java.util.ArrayList<Linked_Speaker>()

    var speakerListAdapter: SpeakerListAdapter? = null
    var doc_id: String? = null
    var doc_url: String? = null
    var doc_descri: String? = null
    var doc_file: String? = null
    var str_exten: String? = null
    /**
     * Description wrapped in an HTML page that uses the Lato-Light asset font. It is set only when
     * the description is non-empty, and the more link passes it as "data" to screen 111.
     */
    var myHtmlString: String? = null
    /**
     * Both start empty. loadData and the rating broadcast each overwrite them, so the feedback
     * screen opens with whichever value arrived last.
     */
    var str_rate: String? = ""
    var str_review: String? = ""
    /**
     * Index of the session page on screen. The pager's onPageSelected keeps it up to date so the
     * arrow buttons can step from it.
     */
    var currentPage = 0
    var sessionDataArrayList: java.util.ArrayList<SpeakerAgendaSessionData>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_document_holding_screen, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDocumentHoldingScreenBinding.bind(view)
        requireActivity().title = ""
        (activity as MainActivity?)!!.setDrawerState(false)
        bundle = arguments
        docObj = bundle!!.getSerializable(tagg) as Agenda_DocumentList?
        parent = bundle!!.getString("parent")
        sessionManager = SessionManager(activity)
        defaultLang = sessionManager!!.getMultiLangString()
        // A fundraising status of "0", compared ignoring case, selects the ordinary top colours;
        // any other value selects the fundraising colours. setupButton passes these to
        // Color.parseColor, so they must be valid colour strings.
        if (sessionManager!!.getFundrising_status().equals("0", true)) {
            topTextColor = sessionManager!!.getTopTextColor()
            topBackColor = sessionManager!!.getTopBackColor()
        } else {
            topTextColor = sessionManager!!.getFunTopTextColor()
            topBackColor = sessionManager!!.getFunTopBackColor()
        }
        init()

        setupButton()

        setUpRecyclerview()
        binding.tvOpen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing happens when document_file is empty.
                if (docObj!!.document_file != "") {
                    doc_file = docObj!!.document_file
                    val split: Array<String>? = doc_file?.split("\\.(?=[^\\.]+$)")?.toTypedArray()
                    str_exten = split?.get(0)
                    try {
                        // Files whose str_exten ends with ".ppt" or "odg" are downloaded to the
                        // device; every other file opens in screen 142 inside the app.
                        if (str_exten?.endsWith(".ppt") == true || str_exten?.endsWith("odg") == true) {
                            val folder = File(
                                Environment.getExternalStorageDirectory(), "EventDocuments"
                            )
                            if (!folder.exists()) {
                                folder.mkdirs()
                            }
                            requireActivity().registerReceiver(
                                onComplete,
                                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                            )
                            requireActivity().registerReceiver(
                                onNotificationClick,
                                IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                            )
                            // The download URL is the event image base URL from GlobalData with
                            // document_file appended, and document_file itself is also passed as
                            // the file name.
                            downloadFile(
                                GlobalData.getImageUrl(sessionManager) +
                                        docObj!!.document_file, docObj!!.document_file
                            )
                        } else {
                            var bundle = Bundle()
                            // The current screen id is pushed before CURRENT_FRAG is set to 142,
                            // the same navigation pattern used by every tap handler here. The
                            // bundle carries the file, its name, its id and its parent for that
                            // screen.
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                            GlobalData.CURRENT_FRAG = 142
                            bundle.putString("document_file", docObj!!.document_file)
                            bundle.putString("file_name", docObj!!.document_file)
                            bundle.putString("document_id", docObj!!.document_id)
                            bundle.putString("parent", docObj!!.parent)
                            (activity as MainActivity?)!!.loadFragment(bundle)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        // The first request goes out with the loading flag set; the EventBus reload passes false
        // instead.
        getDocumentDetail(true)

    }

    /**
     * Posts the event id, document id and user id to the detail endpoint as request type 0, so the
     * reply reaches getVolleyRequestResponse and then loadData. Without a network it only shows a
     * toast and leaves the views unchanged.
     */
    private fun getDocumentDetail(isLoading: Boolean) {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity, VolleyRequest.Method.POST, MyUrls.getDocumentDetailView,
                Param.getDocumentDetailView(
                    sessionManager!!.eventId, docObj!!.document_id, sessionManager!!.userId
                ), 0, isLoading, this
            )
        } else {
            ToastC.show(activity, "No Internet Connection")
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        binding.tvOpen.text = defaultLang!!.get_16open_Documents_Detail()
        binding.tvFeedBack.text = defaultLang!!.get_16provide_feedback_Documents_Detail()

        // Feedback is offered when either rating or commenting is enabled with "1", compared
        // ignoring case. Otherwise the button is removed from the layout.
        if (sessionManager!!.getEnable_Rating_Document().equals("1", true) ||
            sessionManager!!.getEnable_Comment_Document().equals("1", true)
        ) {
            binding.tvFeedBack.visibility = View.VISIBLE
        } else {
            binding.tvFeedBack.visibility = View.GONE
        }

        binding.rvLinkedSpeakerList.addOnItemTouchListener(
            RecyclerItemClickListener(
                activity,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // The tapped position indexes speakerList, the same list the speaker
                        // adapter shows.
                        val linkedSpeaker = speakerList[position]
                        // The speaker id travels through the static SessionManager.speaker_id
                        // rather than a bundle, and screen 24 is then loaded without arguments.
                        SessionManager.speaker_id = linkedSpeaker.user_id
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 24
                        (activity as MainActivity?)!!.loadFragment()
                    }
                })
        )


        binding.tvFeedBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Logged-out users get a login dialog instead. Logged-in users open screen 112
                // with the current rate, review and doc_id set by loadData.
                if (sessionManager!!.isLogin()) {
                    val bundle = Bundle()
                    bundle.putString("ratingBar", str_rate)
                    bundle.putString("review", str_review)
                    bundle.putString("doc_id", doc_id)
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 112
                    (activity as MainActivity?)!!.loadFragment(bundle)
                } else {
                    sessionManager!!.alertDailogLogin(activity)
                }
            }
        })

        binding.rvViewSession.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }

        })
        binding.imgRightArrowagenda.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With currentPage 2, the right arrow asks for page 3 and the left arrow for page
                // 1; ViewPager clamps any request past the first or last page.
                binding.rvViewSession.setCurrentItem(currentPage + 1, true)
            }
        })
        binding.imgLeftArrowagenda.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.rvViewSession.setCurrentItem(currentPage - 1, true)
            }
        })

        binding.txtMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Returns without navigating when the wrapped description is empty.
                if (myHtmlString!!.isEmpty()) return
                val bundle = Bundle()
                bundle.putString("data", myHtmlString)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 111
                (activity as MainActivity?)!!.loadFragment(bundle)
            }
        })
    }

    /**
     * Reads data.document for the id, url, title, rate, review and description, then the
     * data.speaker and data.agenda arrays. getString and getJSONArray throw on a missing key; the
     * catch then stops the rest of the fill, leaving views set earlier in place.
     */
    private fun loadData(jsonObject: JSONObject) {
        try {
            val dataObject = jsonObject.getJSONObject("data")
            val documentObject = dataObject.getJSONObject("document")
            doc_id = documentObject.getString("document_id")
            doc_url = documentObject.getString("url")
            binding.txtBoldTitle.text = documentObject.getString("title")
            str_rate = documentObject.getString("rate")
            str_review = documentObject.getString("review")
            doc_descri = documentObject.getString("description")
            // Both action buttons appear only once a document object has been parsed.
            binding.llBtnFeedback.visibility = View.VISIBLE
            binding.llBtnOpen.visibility = View.VISIBLE



            // An empty description hides the more link and leaves myHtmlString as it was.
            if (!doc_descri.equals("")) {
                myHtmlString = "<html><head>" +
                        "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Lato-Light.ttf\")}" +
                        "body {font-family: MyFont;font-size: medium;text-align: left;}" +
                        "</style></head>" +
                        "<body>" + doc_descri + "</body></html>"

                // The raw description is rendered here, not the wrapped page. API 24 and up use
                // FROM_HTML_MODE_LEGACY; older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.txtBoldDiscription.text = Html.fromHtml(doc_descri, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.txtBoldDiscription.text = Html.fromHtml(doc_descri)
                }

                // Wait for layout so the line count is known before showing "more"
                Handler().postDelayed(Runnable {
                    if (binding.txtBoldDiscription.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        // Three or more rendered lines show the more link. A description laid out
                        // on 4 lines shows it; one on 2 lines hides it.
                        if (binding.txtBoldDiscription.lineCount >= 3) {
                            binding.txtMore.visibility = View.VISIBLE
                        } else {
                            binding.txtMore.visibility = View.GONE
                        }
                    } else {
                        binding.txtMore.visibility = View.GONE
                    }
                }, 1300)

            } else {
                binding.txtMore.visibility = View.GONE
            }

            val speakerArray = dataObject.getJSONArray("speaker")
            val agendaArray = dataObject.getJSONArray("agenda")

            // Each speaker is appended as "First Last, ", so two speakers give "A B, C D, " with
            // the separator also after the last name.
            val stringBuilder = StringBuilder()
            // Clearing first stops a reload from duplicating speakers already in the list.
            speakerList.clear()
            if (speakerArray.length() > 0) {
                for (i in 0 until speakerArray.length()) {
                    val speakerObject = speakerArray.getJSONObject(i)
                    stringBuilder.append(speakerObject.getString("Firstname") + " " + speakerObject.getString("Lastname"))
                    stringBuilder.append(", ")
                    speakerList.add(
                        Linked_Speaker(
                            speakerObject.getString("speaker_id"),
                            speakerObject.getString("Logo"),
                            speakerObject.getString("Firstname"),
                            speakerObject.getString("Lastname"), ""
                        )
                    )
                }
                binding.txtBoldSubTitle.text = stringBuilder.toString()
                binding.llSpeakerView.visibility = View.VISIBLE
                binding.txtBoldSubTitle.visibility = View.VISIBLE
                // The adapter is rebuilt so the speaker strip shows the refilled list.
                setUpRecyclerview()
            } else {
                binding.llSpeakerView.visibility = View.GONE
                binding.txtBoldSubTitle.visibility = View.GONE
            }


            // A new list is built on each load, so a reload replaces the sessions rather than
            // appending to them.
            sessionDataArrayList = ArrayList()

            for (i in 0 until agendaArray.length()) {
                val agendaObject = agendaArray.getJSONObject(i)
                sessionDataArrayList!!.add(
                    SpeakerAgendaSessionData(
                        agendaObject.getString("agenda_id"),
                        agendaObject.getString("agenda_heading"),
                        agendaObject.getString("Start_date"),
                        agendaObject.getString("Start_time"),
                        agendaObject.getString("category_name"),
                        ""
                    )
                )
            }
            if (sessionDataArrayList!!.size != 0) {
                binding.sessionCard.visibility = View.VISIBLE
                // If the fragment is detached, activity is null, the adapter is null and the pager
                // gets no adapter.
                val agendaSessionAdapter = activity?.let {
                    DocumentAgendaAdapter(
                        sessionDataArrayList!!,
                        it
                    )
                }
                binding.rvViewSession.adapter = agendaSessionAdapter
            } else {
                binding.sessionCard.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setUpRecyclerview() {
        // Called from onViewCreated with an empty list and again from loadData after speakers are
        // filled. Each call makes a new adapter over the same speakerList.
        speakerListAdapter = activity?.let { SpeakerListAdapter(speakerList, it) }
        val linearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLinkedSpeakerList.layoutManager = linearLayoutManager
        binding.rvLinkedSpeakerList.adapter = speakerListAdapter
    }


    /**
     * Subscribed only between onResume and onPause. A DocumentDetailReload event re-requests the
     * detail without the loading flag.
     */
    @Subscribe
    fun onEventBusDocumentDetailReload(data: DocumentDetailReload?) {
        getDocumentDetail(false)
    }

    override fun onPause() {
        super.onPause()
        // This mirrors the registration in onResume, so the rating receiver and the EventBus
        // subscription are active only while the fragment is resumed.
        requireActivity().unregisterReceiver(broadcastUpdateDocumentRating)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().registerReceiver(
            broadcastUpdateDocumentRating,
            IntentFilter("com.AITL21.updateDocumentRating")
        )
        EventBus.getDefault().register(this)
    }


    private fun setupButton() {
        // The open button is filled with the top background colour, uses the top text colour for
        // its text and has a corner radius of 70.
        drawableOpenButton = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 70F
            setColor(Color.parseColor(topBackColor))
        }
        binding.tvOpen.background = drawableOpenButton
        binding.tvOpen.setTextColor(Color.parseColor(topTextColor))



        // The feedback button inverts the open button: a top-text-colour fill, a 3-pixel stroke in
        // the top background colour, and text in the background colour.
        drawableProvideFeedBack = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 70F
            setStroke(3, Color.parseColor(topBackColor))
            setColor(Color.parseColor(topTextColor))
        }
        binding.tvFeedBack.background = drawableProvideFeedBack
        binding.tvFeedBack.setTextColor(Color.parseColor(topBackColor))


    }

    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(ctxt: Context, intent: Intent) {
            // This matches any completed download, not only the one started here, and removes
            // itself on the first one, from the activity it was registered on, even once this
            // fragment has left it.
            ctxt.unregisterReceiver(this)
        }
    }

    /**
     * Removes itself from the context that delivered the first notification click and does nothing
     * else.
     */
    var onNotificationClick: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(ctxt: Context, intent: Intent) {
            ctxt.unregisterReceiver(this)
        }
    }


    /**
     * Queues one download through the system DownloadManager into the public Downloads folder. The
     * download may use Wi-Fi or mobile data but not roaming, and its notification stays visible
     * after completion.
     */
    fun downloadFile(url: String?, filename: String) {
        var filename = filename
        // A name containing "http" is cut to the text after its last slash, so
        // ".../files/report.ppt" becomes "report.ppt"; a plain name is used as it is.
        if (filename.contains("http") || filename.contains("https")) {
            val strs = filename.split("/").toTypedArray()
            filename = strs[strs.size - 1]
        }
        val mgr = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(
            downloadUri
        )
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false).setTitle(filename)
            .setDescription("Downloading")
            .setVisibleInDownloadsUi(true)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        mgr.enqueue(request)
    }

    /**
     * Receives the "com.AITL21.updateDocumentRating" action while resumed. It stores the rating
     * and review extras so the next feedback tap sends them.
     */
    private val broadcastUpdateDocumentRating = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            str_rate = intent.extras!!.getString("rating")
            str_review = intent.extras!!.getString("review")

        }
    }

    override fun getVolleyRequestResponse(volleyRequestResponse: VolleyRequestResponse) {
        // Only request type 0, the detail request, is handled. A body that is not valid JSON is
        // logged and otherwise ignored.
        if (volleyRequestResponse.type == 0) {
            try {
                val jsonObject = JSONObject(volleyRequestResponse.output)
                loadData(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with only a "position" int in its arguments.
         */
        fun getInstance(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            var fragment = Agenda_Document_Detail_fragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
