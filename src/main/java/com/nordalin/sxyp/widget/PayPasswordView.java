package com.nordalin.sxyp.widget;

/**
 * Keys of the six-digit code pad: what each one does and the digit it types.
 */
public class PayPasswordView {

    public enum KeyboardEnum {
        zero(ActionEnum.add, "0"), one(ActionEnum.add, "1"), two(ActionEnum.add, "2"),
        three(ActionEnum.add, "3"), four(ActionEnum.add, "4"), five(ActionEnum.add, "5"),
        sex(ActionEnum.add, "6"), seven(ActionEnum.add, "7"), eight(ActionEnum.add, "8"),
        nine(ActionEnum.add, "9"), cancel(ActionEnum.cancel, ""), sure(ActionEnum.sure, ""),
        del(ActionEnum.delete, "");

        private final ActionEnum type;
        private final String value;

        KeyboardEnum(ActionEnum type, String value) {
            this.type = type;
            this.value = value;
        }

        public ActionEnum getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        /**
         * add types getValue(), delete removes the last digit, longClick clears them all.
         */
        public enum ActionEnum {
            add, delete, longClick, cancel, sure
        }
    }
}
