/*
 * Lists the log files from PhLogsHelper, opens a chosen log's text in a WebView overlay and shares
 * that file through a chooser. setupViews and openLog each do their file work inside g_2.c and
 * change views only inside the nested g_2.f block. Whether the overlay is visible is the only
 * state here: back() first closes an open log, and only when no log is open does it go to the
 * activity's onBackPressedDispatcher.
 */
package com.telriro.premiumhelper.ui.settings.secret.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.o_2
import androidx.lifecycle.I_2
import androidx.recyclerview.widget.LinearLayoutManager

import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.databinding.FragmentLogsBinding
import com.telriro.premiumhelper.ui.settings.secret.PhLogsHelper
import com.telriro.premiumhelper.ui.settings.secret.adapters.LogsAdapter
import com.telriro.premiumhelper.ui.settings.secret.model.LogItem

import he.g_2

import me.r_2

import pe.b

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class LogsFragment : o_2() {
    private lateinit var binding: FragmentLogsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLogsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun back() {
        if (binding.logsOpenLayout.isVisible) {
            binding.logsOpenLayout.visibility = View.GONE
            binding.ivShareLog.visibility = View.GONE
            // Loading a blank page replaces the closed log's content, so it does not remain in the
            // WebView.
            binding.logsWebView.clearHistory()
            binding.logsWebView.loadUrl("about:blank")
        } else {
            activity?.onBackPressedDispatcher?.d()
        }
    }

    private fun setupViews() {
        // With no context, nothing is loaded and the back button gets no listener.
        context?.let {
            g_2.c(I_2.a(this), b.c) {
                val logsList = PhLogsHelper.getLogs(it)
                val logsAdapter = LogsAdapter(logsList, object : LogsAdapter.OnClickListener {
                    override fun onClick(model: LogItem) {
                        openLog(model)
                    }
                })
                g_2.f(r_2.a) {
                    binding.rvLogs.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        adapter = logsAdapter
                    }
                    binding.ivBack.setOnClickListener {
                        back()
                    }
                }
            }
        }
    }

    private fun openLog(logItem: LogItem) {
        binding.ivShareLog.visibility = View.VISIBLE
        binding.logsOpenLayout.visibility = View.VISIBLE
        // The share listener is replaced on each open, so the button always shares the log opened
        // most recently.
        binding.ivShareLog.setOnClickListener { shareFile(logItem.filePath) }
        g_2.c(I_2.a(this), b.c) {
            val content = readLogsContent(logItem.filePath)
            g_2.f(r_2.a) {
                binding.logsWebView.loadData(content, "text/html", "UTF-8")
            }
        }
    }

    /**
     * Gives an empty string when there is no context. Lines are joined without line breaks, so
     * lines "a" and "b" give "ab". On a read error, the text read so far is returned.
     */
    private suspend fun readLogsContent(logPath: String) = if (context == null) "" else {
        val file = File(logPath)
        val text = StringBuilder()
        try {
            val br = BufferedReader(FileReader(file))
            while (true) {
                val line = br.readLine() ?: break
                text.append(line)
            }
            br.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        text.toString()
    }

    private fun shareFile(logPath: String) {
        // getUriForFile throws if the file lies outside the paths configured for this
        // package-based authority.
        val context = context ?: return
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.com.telriro.premiumhelper.share", File(logPath)
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        val chooserIntent = Intent.createChooser(shareIntent, "Share Logs File")
        // The chooser starts only if some activity accepts the plain ACTION_SEND, and
        // ignoreNextAppStart is called just before it.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            PremiumHelper.getInstance().ignoreNextAppStart()
            startActivity(chooserIntent)
        } else {
            Toast.makeText(context, "No app available to handle this action", Toast.LENGTH_SHORT).show()
        }
    }
}
