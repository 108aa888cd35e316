/*
 * Stand-in for the request of Alibaba's network channel (anet, beneath Umeng push; on no registry):
 * NetworkClient only passes it along, so it holds nothing.
 */
package anet.channel.request;

public class Request {
}
