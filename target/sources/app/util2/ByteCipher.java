package app.util2;

public final class ByteCipher {
    public static final class CipherState {
        public final int[] s = new int[256];
        public int i;
        public int j;
    }

    public static byte[] rc4Crypt(byte[] data) {
        CipherState stat = new CipherState();
        char[] k = ("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK").toCharArray();
        for (int x = 0; x < 256; x++) {
            stat.s[x] = x;
        }
        stat.i = 0;
        stat.j = 0;
        int i = 0, j = 0, t;
        int x;
        for (x = 0; x < 256; x++) {
            try {
                j = (k[i] + (t = stat.s[x]) + j) % 256;
                stat.s[x] = stat.s[j];
                stat.s[j] = t;
                i++;
                i %= 256;
            } catch (Exception e) {
                stat = null;
                break;
            }
        }
        if (null != stat) {
            i = stat.i;
            j = stat.j;
            //位异或运算，用于加解密
            for (x = 0; x < data.length; x++) {
                i++;
                i %= 256;
                j = (stat.s[i] + j) % 256;
                t = stat.s[i];
                stat.s[i] = stat.s[j];
                stat.s[j] = t;
                byte t1 = data[x];
                t = (stat.s[i] + stat.s[j]) % 256;
                data[x] = (byte) (stat.s[t] ^ t1);// 类型转换
            }
            stat.i = i;
            stat.j = j;
            return data;
        }
        return null;
    }
}
