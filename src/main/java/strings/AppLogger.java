package strings;

/**
 * The game's texts and languages. languageId picks one of the 28 languages (the options slider, the
 * "La.la" preference, and the "&la=" code of every server request). Texts exist in English and
 * Russian; every other language shows the English text.
 */
public abstract class AppLogger {
    public static int languageId = 0;

    /** Code and own name of each language, in the order of MainActivity.getCountryId. */
    public static final String[][] languages = {
            {"en", "English"}, {"uk", "Українська"}, {"be", "Беларуская"}, {"kk", "Қазақ"},
            {"ru", "Русский"}, {"cs", "Čeština"}, {"hr", "Hrvatski"}, {"da", "Dansk"},
            {"et", "Eesti"}, {"fi", "Suomi"}, {"fr", "Français"}, {"de", "Deutsch"},
            {"el", "Ελληνικά"}, {"hu", "Magyar"}, {"is", "Íslenska"}, {"it", "Italiano"},
            {"lv", "Latviešu"}, {"lt", "Lietuvių"}, {"nl", "Nederlands"}, {"pl", "Polski"},
            {"pt", "Português"}, {"sl", "Slovenščina"}, {"es", "Español"}, {"sv", "Svenska"},
            {"th", "ไทย"}, {"zh", "中文"}, {"ja", "日本語"}, {"ko", "한국어"}};

    private static final String[] ENGLISH = new String[93];
    private static final String[] RUSSIAN = new String[93];

    private static void put(int id, String english, String russian) {
        ENGLISH[id] = english;
        RUSSIAN[id] = russian;
    }

    static {
        // 1-3 are the blank labels of plain and arrow buttons.
        put(1, "", "");
        put(2, "", "");
        put(3, "", "");
        put(4, "Rules", "Правила");
        put(5, "About", "Об игре");
        put(6, "Cards in hand", "Карты в руке");
        put(7, "Sorted", "По порядку");
        put(8, "As dealt", "Как пришли");
        put(9, "Share", "Поделиться");
        put(10, "Sound", "Звук");
        put(11, "Play", "Играть");
        put(12, "Android", "Android");
        put(13, "Bluetooth", "Bluetooth");
        put(14, "Internet", "Интернет");
        put(15, "Wi-Fi", "Wi-Fi");
        put(16, "Classic", "Подкидной");
        put(17, "Transfer", "Переводной");
        put(18, "Each for himself", "Каждый за себя");
        put(19, "Two against two", "Двое на двое");
        put(20, "Players", "Игроки");
        put(21, "Level", "Уровень");
        put(22, "Open", "Открыть");
        put(23, "Yes", "Да");
        put(24, "No", "Нет");
        put(25, "Close", "Закрыть");
        put(27, "Something went wrong", "Что-то пошло не так");
        put(28, "No connection", "Нет связи");
        put(29, "Name", "Имя");
        put(30, "Game over", "Игра окончена");
        put(31, "Write to us:", "Напишите нам:");
        put(32, "Play against the phone", "Игра против телефона");
        put(33, "Play with a friend over Bluetooth", "Игра с другом через Bluetooth");
        put(34, "Play with people online", "Игра с людьми в интернете");
        put(35, "Play with a friend over Wi-Fi", "Игра с другом через Wi-Fi");
        put(36, "Your message", "Ваше сообщение");
        put(37, "Send", "Отправить");
        put(38, "Player 1", "Игрок 1");
        put(39, "Player 2", "Игрок 2");
        put(40, "Player 3", "Игрок 3");
        put(41, "Player 4", "Игрок 4");
        put(42, "All", "Всем");
        put(43, "Not enough memory for the cards", "Не хватает памяти для карт");
        put(44, "Message", "Сообщение");
        put(45, "Statistics", "Статистика");
        put(46, "Games", "Игры");
        put(47, "Wins", "Победы");
        put(48, "%", "%");
        put(49, "Best players", "Лучшие игроки");
        put(50, "A player has left the game", "Игрок вышел из игры");
        put(51, "A new game begins", "Начинается новая игра");
        put(52, "Leave the game?", "Выйти из игры?");
        put(53, "Teams", "Команды");
        put(54, "Enter your name", "Введите имя");
        put(55, "invites you to play", "приглашает вас в игру");
        put(56, "Decline", "Отказаться");
        put(57, "The invitation was declined", "Приглашение отклонено");
        put(58, "Photo", "Фото");
        put(59, "The defender takes", "Защитник берёт");
        put(60, "Try our other game", "Попробуйте другую нашу игру");
        put(61, "Animation", "Анимация");
        put(62, "Slow", "Медленно");
        put(63, "Fast", "Быстро");
        put(64, "Voice chat is for network games", "Голосовой чат только в сетевой игре");
        put(66, "Voice chat needs the microphone and storage", "Для чата нужны микрофон и память");
        put(67, "Bluetooth is not allowed", "Bluetooth не разрешён");
        put(91, "Ads could not be shown. They keep the game free: please allow them.",
                "Реклама не показывается. Она делает игру бесплатной: разрешите её, пожалуйста.");
        put(92, "The voice message could not be played", "Не удалось воспроизвести сообщение");
    }

    /** The text of id in the current language, the English one when it has none, "" for no text. */
    public static String get(int id) {
        if (id < 0 || id >= ENGLISH.length) {
            return "";
        }
        String text = languageId == 4 ? RUSSIAN[id] : null;
        if (text == null) {
            text = ENGLISH[id];
        }
        return text == null ? "" : text;
    }
}
