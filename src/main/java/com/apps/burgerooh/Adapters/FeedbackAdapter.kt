/*
 * Binds each Feedback entry to an item_feedback row with its name, star rating, text and formatted
 * date. The list is fixed at construction and there is no update method, so showing a new list
 * needs a new adapter.
 */
package com.apps.burgerooh.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.R
import com.apps.burgerooh.data.Feedback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Feedback entries: who wrote it, the rating, the text and the date. */
class FeedbackAdapter(private val entries: List<Feedback>) :
    RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userName: TextView = view.findViewById(R.id.userNameTextView)
        val rating: RatingBar = view.findViewById(R.id.ratingBarItem)
        val text: TextView = view.findViewById(R.id.feedbackTextView)
        val date: TextView = view.findViewById(R.id.dateTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_feedback, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = entries[position]
        holder.userName.text = entry.userName
        holder.rating.rating = entry.rating
        holder.text.text = entry.feedback
        // timestamp is read as milliseconds since the epoch and shown in 12-hour form with AM/PM,
        // in the device's locale and time zone; an entry left at the default 0 shows the epoch. A
        // new formatter is built on each bind.
        holder.date.text = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            .format(Date(entry.timestamp))
    }

    override fun getItemCount() = entries.size
}
