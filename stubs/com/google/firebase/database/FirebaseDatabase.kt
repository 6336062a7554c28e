// Stand-in for the Firebase Realtime Database server, which can't be reached here: a small working
// in-memory database. It keeps one JSON-like tree (maps, lists, strings, numbers, booleans) for
// the process, writes app objects into it field by field and reads them back with getValue(Class),
// and delivers every result to its listener on the main thread, as the real client does.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.TreeMap

class FirebaseDatabase private constructor() {
    internal var root: Any? = null

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseException(message: String) : RuntimeException(message)

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

private val mainThread = Handler(Looper.getMainLooper())

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String) =
        DatabaseReference(database, path + pathString.split("/").filter { it.isNotEmpty() })

    // The returned Task is already complete, and the write can be read at once; the real client
    // completes the Task only after the server confirms the write.
    fun setValue(value: Any?): Task<Void> {
        write(path, Mapper.toTree(value))
        return done()
    }

    /** Writes every path of the map in one step, relative to this reference. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        val trees = update.map { (child, value) -> child(child).path to Mapper.toTree(value) }
        trees.forEach { (childPath, tree) -> write(childPath, tree) }
        return done()
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = DataSnapshot(this, read())
        mainThread.post { listener.onDataChange(snapshot) }
    }

    // doTransaction is called exactly once, with the value held in memory at that moment, whereas
    // the real client may call it several times when the server holds newer data.
    fun runTransaction(handler: Transaction.Handler) {
        mainThread.post {
            val result = try {
                handler.doTransaction(MutableData(read()))
            } catch (e: Exception) {
                handler.onComplete(DatabaseError("User code threw an exception: ${e.message}"), false, null)
                return@post
            }
            if (result.success) write(path, result.data)
            handler.onComplete(null, result.success, DataSnapshot(this, read()))
        }
    }

    private fun done(): Task<Void> {
        val source = TaskCompletionSource<Void>()
        source.setResult(null)
        return source.task
    }

    private fun read(): Any? = path.fold(database.root) { node, name -> Mapper.childOf(node, name) }

    private fun write(at: List<String>, tree: Any?) {
        database.root = put(database.root, at, tree)
    }

    private fun put(node: Any?, at: List<String>, tree: Any?): Any? {
        if (at.isEmpty()) return tree
        @Suppress("UNCHECKED_CAST")
        val map = (node as? Map<String, Any?>)?.let { TreeMap(it) } ?: Mapper.listAsMap(node) ?: TreeMap()
        val child = put(map[at[0]], at.drop(1), tree)
        if (child == null) map.remove(at[0]) else map[at[0]] = child
        return map.ifEmpty { null }
    }
}

class DataSnapshot internal constructor(private val ref: DatabaseReference, private val tree: Any?) {
    val key: String? get() = ref.key

    val children: Iterable<DataSnapshot>
        get() = (Mapper.listAsMap(tree) ?: tree as? Map<*, *> ?: emptyMap<String, Any?>())
            .map { (name, child) -> DataSnapshot(ref.child(name.toString()), child) }

    fun exists() = tree != null

    fun <T> getValue(valueType: Class<T>): T? = Mapper.fromTree(tree, valueType)
}

class MutableData internal constructor(internal var tree: Any?) {
    var value: Any?
        get() = tree
        set(value) {
            tree = Mapper.toTree(value)
        }

    fun <T> getValue(valueType: Class<T>): T? = Mapper.fromTree(tree, valueType)
}

object Transaction {
    interface Handler {
        fun doTransaction(currentData: MutableData): Result
        fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?)
    }

    class Result internal constructor(internal val success: Boolean, internal val data: Any?)

    @JvmStatic
    fun success(resultData: MutableData) = Result(true, resultData.tree)
}

/** Turns app objects into the stored tree and back, as the real client's mapper does. */
internal object Mapper {
    fun childOf(node: Any?, name: String): Any? = when (node) {
        is Map<*, *> -> node[name]
        is List<*> -> name.toIntOrNull()?.let { node.getOrNull(it) }
        else -> null
    }

    fun listAsMap(node: Any?): TreeMap<String, Any?>? = (node as? List<*>)?.let { list ->
        TreeMap<String, Any?>(compareBy<String>({ it.toIntOrNull() ?: Int.MAX_VALUE }, { it })).apply {
            list.forEachIndexed { i, v -> if (v != null) put(i.toString(), v) }
        }
    }

    fun toTree(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> TreeMap<String, Any?>().apply {
            value.forEach { (k, v) -> toTree(v)?.let { put(k.toString(), it) } }
        }.ifEmpty { null }
        is Iterable<*> -> value.map { toTree(it) }.ifEmpty { null }
        is Array<*> -> toTree(value.toList())
        else -> TreeMap<String, Any?>().apply {
            // The stub reads every non-static, non-transient field directly, private ones
            // included, whereas the real mapper goes through public getters and public fields and
            // honours annotations such as @Exclude.
            fields(value.javaClass).forEach { f -> toTree(f.get(value))?.let { put(f.name, it) } }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> fromTree(tree: Any?, type: Type): T? {
        if (tree == null) return null
        val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        val arg = (type as? ParameterizedType)?.actualTypeArguments?.last() ?: Any::class.java
        fun fail(): Nothing =
            throw DatabaseException("Failed to convert a value of type ${tree.javaClass.name} to ${raw.name}")
        val number = tree as? Number
        return when {
            raw == Any::class.java -> tree
            raw == String::class.java -> tree as? String ?: fail()
            raw == Int::class.java || raw == Int::class.javaObjectType -> number?.toInt() ?: fail()
            raw == Long::class.java || raw == Long::class.javaObjectType -> number?.toLong() ?: fail()
            raw == Double::class.java || raw == Double::class.javaObjectType -> number?.toDouble() ?: fail()
            raw == Float::class.java || raw == Float::class.javaObjectType -> number?.toFloat() ?: fail()
            raw == Boolean::class.java || raw == Boolean::class.javaObjectType -> tree as? Boolean ?: fail()
            List::class.java.isAssignableFrom(raw) -> (tree as? List<*> ?: (tree as? Map<*, *>)?.values ?: fail())
                .map { fromTree<Any>(it, arg) }
            Map::class.java.isAssignableFrom(raw) -> (listAsMap(tree) ?: tree as? Map<*, *> ?: fail())
                .mapValues { fromTree<Any>(it.value, arg) }
            else -> {
                val map = tree as? Map<*, *> ?: fail()
                val constructor = raw.declaredConstructors.firstOrNull { it.parameterCount == 0 }
                    ?: throw DatabaseException("Class ${raw.name} does not define a no-argument constructor.")
                constructor.isAccessible = true
                constructor.newInstance().also { obj ->
                    fields(raw).forEach { f -> map[f.name]?.let { f.set(obj, fromTree(it, f.genericType)) } }
                }
            }
        } as T?
    }

    private fun fields(type: Class<*>): List<java.lang.reflect.Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
}
