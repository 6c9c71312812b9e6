package com.zenvetec.welcome777;

/**
 * The game stage that Gali Desawar markets open. It shows a market as ZENVETECGameStage does.
 */
public class MMAPPSGGameStage extends ZENVETECGameStage {
}
