/*
 * Implements a FIFO queue over a LinkedList. Every method delegates directly to the list, except
 * offer, which first drops the head once the list holds maxSize items. Only offer applies the
 * limit; add and addAll append without dropping anything.
 */
package com.sobot.chat.socket.channel;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 有界的消息队列，当消息数量达到上限时丢弃最旧的消息
 * 
 */
public final class BoundedQueue<E> implements Queue<E>{

	/**
	 * 消息存储器
	 */
	LinkedList<E> items = new LinkedList<E>();

	private int maxSize = 100; // 最大可存储量

	@Override
	public final boolean add(E item) {
		return items.add(item);
	}

	@Override
	public final boolean addAll(Collection<? extends E> collection) {
		return items.addAll(collection);
	}

	@Override
	public final void clear() {
		items.clear();
	}

	@Override
	public final boolean contains(Object o) {
		return items.contains(o);
	}

	@Override
	public final boolean containsAll(Collection<?> collection) {
		return items.containsAll(collection);
	}

	@Override
	public final boolean isEmpty() {
		// An empty list gives true.
		return items.size() == 0;
	}

	@Override
	public final Iterator<E> iterator() {
		return items.iterator();
	}

	@Override
	public final boolean remove(Object o) {
		return items.remove(o);
	}

	@Override
	public final boolean removeAll(Collection<?> collection) {
		return items.removeAll(collection);
	}

	@Override
	public final boolean retainAll(Collection<?> collection) {
		return items.retainAll(collection);
	}

	@Override
	public final int size() {
		return items.size();
	}

	@Override
	public final Object[] toArray() {
		return items.toArray();
	}

	@Override
	public final <T> T[] toArray(T[] array) {
		return items.toArray(array);
	}

	@Override
	public final E element() {
		// On an empty queue this throws NoSuchElementException, while peek and poll return null.
		return items.element();
	}

	@Override
	public final boolean offer(E item) {
		// With 100 items stored, offering a 101st removes the oldest item first, so the size stays
		// at 100 and offer returns the LinkedList result, which is true.
		if (items.size() >= maxSize) {
			items.poll(); // 放弃旧数据
		}
		return items.offer(item);
	}

	@Override
	public final E peek() {
		return items.peek();
	}

	@Override
	public final E poll() {
		return items.poll();
	}

	@Override
	public final E remove() {
		// Like element, this throws on an empty queue instead of returning null.
		return items.remove();
	}

}
