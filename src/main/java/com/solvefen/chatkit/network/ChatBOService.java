/*
 * Empty interface in the chat network package; it declares no methods.
 */
package com.solvefen.chatkit.network;

public interface ChatBOService {
}
