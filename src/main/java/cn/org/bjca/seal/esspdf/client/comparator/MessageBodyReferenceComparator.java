/*
 * Orders MessageBodyReference objects by ascending getNum(), returning 0 for equal numbers. It
 * uses explicit comparisons rather than subtraction, so extreme values cannot overflow into the
 * wrong sign.
 */
package cn.org.bjca.seal.esspdf.client.comparator;

import cn.org.bjca.anysign.components.bean.message.MessageBodyReference;

import java.util.Comparator;

/**
 * 按序号比较MessageBodyReference
 */
public class MessageBodyReferenceComparator implements
        Comparator<MessageBodyReference> {

    @Override
    public int compare(MessageBodyReference message1,
                       MessageBodyReference message2) {

        if (message1.getNum() > message2.getNum())
            return 1;
        if (message1.getNum() < message2.getNum())
            return -1;
        return 0;
    }
}
