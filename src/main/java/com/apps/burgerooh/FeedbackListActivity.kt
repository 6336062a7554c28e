/*
 * Reads the feedback node once and shows its children in a list through FeedbackAdapter; changes
 * made in the database afterwards are not shown by this screen. A failed read only raises a toast,
 * and the list stays empty.
 */
package com.apps.burgerooh

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.burgerooh.Adapters.FeedbackAdapter
import com.apps.burgerooh.data.Feedback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** The feedback entries stored under feedback, read once. */
class FeedbackListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_list)
        val list = findViewById<RecyclerView>(R.id.feedbackRecyclerView)
        list.layoutManager = LinearLayoutManager(this)

        FirebaseDatabase.getInstance().getReference("feedback")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Each child is read as a Feedback, and a child that reads as null is skipped.
                    // The adapter is attached only here, so the list shows nothing until the read
                    // completes.
                    list.adapter = FeedbackAdapter(snapshot.children.mapNotNull { it.getValue(Feedback::class.java) })
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(this@FeedbackListActivity, "Failed to load feedback: ${error.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
