package it.zalrotia.andlib;

// Receives the outcome of a background load.
public interface DataHandler<T> {

	void receive(T data);

	void cancel(Exception e);
}
