/*
 * Stand-in for the request body of Alibaba's network channel (anet, beneath Umeng push; on no
 * registry): NetworkRequest2 only passes it along, so it declares nothing.
 */
package anet.channel.request;

public interface BodyEntry {
}
