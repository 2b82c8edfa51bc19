/*
 * Listener for click and long-click events on an item at an adapter position.
 */
package com.in05.link.CCTV.album.adapterdelegate;

/**
 * 提供外部设置监听的接口
 */
public interface AdapterListener<T> {

    void onClick(T t, int adapterPosition);

    void onLongClick(T t, int adapterPosition);
}
