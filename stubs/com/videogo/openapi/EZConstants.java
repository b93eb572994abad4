// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.openapi;

public class EZConstants {
    public enum EZPTZCommand {
        EZPTZCommandLeft("LEFT"), EZPTZCommandRight("RIGHT"), EZPTZCommandUp("UP"), EZPTZCommandDown("DOWN");

        private final String command;

        EZPTZCommand(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZDisplayCommand {
        EZPTZDisplayCommandFlip(1);

        private final int command;

        EZPTZDisplayCommand(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0), VIDEO_LEVEL_BALANCED(1), VIDEO_LEVEL_HD(2), VIDEO_LEVEL_SUPERCLEAR(3);

        private final int level;

        EZVideoLevel(int level) {
            this.level = level;
        }

        public int getVideoLevel() {
            return level;
        }

        public static EZVideoLevel getVideoLevel(int level) {
            for (EZVideoLevel l : values()) {
                if (l.level == level) return l;
            }
            return VIDEO_LEVEL_FLUNET;
        }
    }

    public enum EZDefenceStatus {
        EZDefence_IPC_CLOSE(0), EZDefence_IPC_OPEN(1);

        private final int status;

        EZDefenceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
