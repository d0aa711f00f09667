/*
 * Orders ServerDigestMessage objects by ascending getNum(), with equal numbers giving 0. Explicit
 * comparisons avoid the overflow a subtraction could cause at extreme values.
 */
package cn.org.bjca.seal.esspdf.client.comparator;

import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;

import java.util.Comparator;

/**
 * 按序号比较ServerDigestMessage
 */
public class ServerDigestMessageComparator implements Comparator<ServerDigestMessage> {

    @Override
    public int compare(ServerDigestMessage message1,
                       ServerDigestMessage message2) {

        if (message1.getNum() > message2.getNum())
            return 1;
        if (message1.getNum() < message2.getNum())
            return -1;
        return 0;
    }
}
