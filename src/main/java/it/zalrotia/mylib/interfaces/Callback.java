package it.zalrotia.mylib.interfaces;

public interface Callback<T> {

    void run(T obj);
}
