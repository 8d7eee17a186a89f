// Stand-in for Android's MutableLiveData, which is served only as an AAR that Maven puts on no class path.
package androidx.lifecycle

class MutableLiveData<T> {
    @Volatile
    var value: T? = null

    fun postValue(value: T) {
        this.value = value
    }
}
