// Stand-in for the advert library's response envelope.
package com.thl.thl_advertlibrary.network.bean;

public class Fhad_BaseModel<T> {
    private T data;

    public Fhad_BaseModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
