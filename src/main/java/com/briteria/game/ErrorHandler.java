/*
 * Installs a default uncaught-exception handler that saves the crash's stack trace in private
 * preferences, then passes the crash on to the handler that was there before. register, at
 * startup, first offers any stored trace through a send chooser and deletes it, so each crash is
 * offered once.
 */
package com.briteria.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Keeps a crash's stack trace and offers it as a report on the next start. */
public class ErrorHandler implements Thread.UncaughtExceptionHandler {

	private final SharedPreferences store;
	private final Thread.UncaughtExceptionHandler previous;

	private ErrorHandler(SharedPreferences store, Thread.UncaughtExceptionHandler previous) {
		this.store = store;
		this.previous = previous;
	}

	public static void register(Context context, String title) {
		SharedPreferences store = context.getSharedPreferences("crash", Context.MODE_PRIVATE);
		String trace = store.getString("trace", null);
		if (trace != null) {
			// commit writes at once, so the trace is gone even if no report is sent.
			store.edit().remove("trace").commit();
			Intent report = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, trace);
			context.startActivity(Intent.createChooser(report, title));
		}
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A repeated register keeps the earlier previous handler rather than chaining to an
		// ErrorHandler.
		if (current instanceof ErrorHandler) {
			current = ((ErrorHandler) current).previous;
		}
		Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler(store, current));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		StringWriter trace = new StringWriter();
		error.printStackTrace(new PrintWriter(trace));
		// commit, not apply, so the write is done before the crash goes on to the previous
		// handler.
		store.edit().putString("trace", trace.toString()).commit();
		if (previous != null) {
			previous.uncaughtException(thread, error);
		}
	}
}
