package app.sorting;

import androidx.lifecycle.MutableLiveData;

import com.lorvarex.domain.MangoORM;

/**
 * Each run loads every stored entity of entityClass from MangoORM.basket() and passes the list to
 * liveData.postValue.
 */
public final class BasketLoadTask implements Runnable {
    public final Class entityClass;
    public final MutableLiveData liveData;

    public BasketLoadTask(MutableLiveData mutableLiveData, Class cls) {
        this.entityClass = cls;
        this.liveData = mutableLiveData;
    }

    @Override
    final public void run() {
        this.liveData.postValue(MangoORM.basket().loadAll(this.entityClass));
    }
}
