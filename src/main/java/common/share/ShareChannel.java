/*
 * Lists the channels ShareHelper.getMessage can tailor text for.
 */
package common.share;

public enum ShareChannel {
  Twitter, FacebookSharer, Line, WhatsApp, Others;
  
};
