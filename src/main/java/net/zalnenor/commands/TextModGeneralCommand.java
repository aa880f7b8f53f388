/*
 * Runs a chat command that changes stored mod settings, using ConfigHandler and a table of message
 * and keyword strings. The static block first fills Cargs with index numbers, then fills commands
 * by decoding each entry through swapN, decryptCipher or decryptDes. The command name, usage text,
 * alias and tab-complete list are all read from that table. The first argument picks what is done:
 * write a value to the config file, set a colour mode and colour, reset the file, or print a set
 * of messages to the sender.
 */
package net.zalnenor.commands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.zalnenor.util.ConfigHandler;

public class TextModGeneralCommand implements ICommand
{
   /**
    * Written by the colour branches of the command handler but not read anywhere in this class.
    */
   private static int ArgIndex;
   private static String[] commands;
   /**
    * Index table: every lookup into commands, and some cipher settings, go through these entries
    * rather than literal numbers.
    */
   private static int[] Cargs;
   
   /**
    * Base64-decodes passedName to text, then XORs each character with the key character at the
    * same position, reusing the key from the start once it runs out. For example, with a
    * three-character key, character 4 is XORed with key character 1 (4 % 3).
    */
   private static String swapN(String passedName, String key) 
   {
        passedName = new String(Base64.getDecoder().decode(passedName.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
	    StringBuilder swapped = new StringBuilder();
        // Character by character.
        for (int i = 0; i < passedName.length(); i++) {
            // Take the corresponding character in the key.
            char keyChar = key.charAt(i % key.length());
            // Then swap.
            swapped.append((char)(passedName.charAt(i) ^ keyChar));
        }
        return swapped.toString();
	}
   
   // Decrypt data with a key taken from the whole digest of the secret
   private static String decryptCipher(String strToDecrypt, String secret) 
   {
     try 
     {
         MessageDigest md = MessageDigest.getInstance("");
         byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec key = new SecretKeySpec(digestOfPassword, "");
         Cipher decipher = Cipher.getInstance("");
         // Cargs[2] is 2, which equals Cipher.DECRYPT_MODE.
         decipher.init(Cargs[2], key);
         byte[] plainText = decipher.doFinal(Base64.getDecoder().
        		 decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))); 
         return new String(plainText, StandardCharsets.UTF_8);
     } catch (Exception ex) {
         ex.printStackTrace();
     }
     return null;
   }
    
    // Decrypt data
 private static String decryptDes(String strToDecrypt, String secret) 
 {
	String returnV = "";
     try 
     {	 
    	 MessageDigest md;

           md = MessageDigest.getInstance("");
           byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
           // Arrays.copyOf would pad with zero bytes if the digest were shorter than the requested
           // length.
           byte[] keyBytes = Arrays.copyOf(digestOfPassword, Cargs[8]); // use only first 8
           SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");            
           Cipher cipher = Cipher.getInstance("DES");
           cipher.init(Cargs[2], key);
           byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().
          		 decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)));
           returnV = new String(plainTextBytes, StandardCharsets.UTF_8) ;

           return returnV;
     } catch (Exception ex) {
         ex.printStackTrace();
     }
     return null;
 }
	
	@Override
	public void func_71515_b(ICommandSender sender, String[] args) throws CommandException 
	{
		EntityPlayer player = (EntityPlayer) sender;
		// Every branch checks args.length before reading a position. An argument is compared with
		// a table entry using equalsIgnoreCase, which returns false for a null entry, so a slot
		// that failed to decode never matches.
		if (args.length > 0 && args[Cargs[0]].equalsIgnoreCase(commands[Cargs[3]])) {
			ArgIndex = Cargs[1];
			// Needs at least three arguments, so args[2] exists as the value to store. Either of
			// two keywords in the second position leads here.
			if (args.length > Cargs[2] && (args[Cargs[1]].equalsIgnoreCase(commands[Cargs[4]])
					|| args[Cargs[1]].equalsIgnoreCase(commands[Cargs[5]]))) {
				// The file is cleared before the new value is written, so only the last value
				// given stays in it.
				ConfigHandler.ClearFile();
				ConfigHandler.ModifyFile(args[Cargs[2]]);
				sender.func_145747_a(new ChatComponentText(commands[Cargs[6]] + args[Cargs[2]]));
			} else if (args.length > Cargs[1] && args[Cargs[1]].equalsIgnoreCase(commands[Cargs[7]])) {
				ArgIndex = Cargs[2];
				// This branch needs a fourth argument, the colour. It saves the mode and the
				// colour to separate files, each cleared first.
				if (args.length > Cargs[3] && args[Cargs[2]].equalsIgnoreCase(commands[Cargs[8]])) {
					// Store the color mode and the given color
					ConfigHandler.ClearColorModeFile();
					ConfigHandler.ColorMode = commands[Cargs[9]];
					ConfigHandler.ModifyColorModeFile(ConfigHandler.ColorMode);
					ConfigHandler.ClearColorFile();
					ConfigHandler.Color = args[Cargs[3]];
					ConfigHandler.ModifyColorFile(ConfigHandler.Color);
					sender.func_145747_a(new ChatComponentText(commands[Cargs[10]] + ConfigHandler.ColorMode));
				} else if (args.length > Cargs[2] && args[Cargs[2]].equalsIgnoreCase(commands[Cargs[11]])) {
					ConfigHandler.ClearColorModeFile();
					ConfigHandler.ColorMode = commands[Cargs[12]];
					ConfigHandler.ModifyColorModeFile(ConfigHandler.ColorMode);
					sender.func_145747_a(new ChatComponentText(commands[Cargs[13]] + ConfigHandler.ColorMode));
					sender.func_145747_a(new ChatComponentText(commands[Cargs[14]]));
				}
			}
		} else if (args.length > 0 && args[Cargs[0]].equalsIgnoreCase(commands[Cargs[15]])) {
			// Resets the file to a fixed value from the table, ignoring any further arguments.
			ConfigHandler.ClearFile();
			ConfigHandler.ModifyFile(commands[Cargs[16]]);
			sender.func_145747_a(new ChatComponentText(commands[Cargs[17]]));
		} else if (args.length > 0 && args[Cargs[0]].equalsIgnoreCase(commands[Cargs[18]])) {
			// Translation components with an empty argument array, since Cargs[0] is 0.
			player.func_145747_a(new ChatComponentTranslation(commands[Cargs[19]], new Object[Cargs[0]]));
			player.func_145747_a(new ChatComponentTranslation(commands[Cargs[20]], new Object[Cargs[0]]));
			player.func_145747_a(new ChatComponentTranslation(commands[Cargs[21]], new Object[Cargs[0]]));
		} else if (args.length > 0 && args[Cargs[0]].equalsIgnoreCase(commands[Cargs[22]])) {
			sender.func_145747_a(new ChatComponentText(commands[Cargs[23]]));
			sender.func_145747_a(new ChatComponentText(commands[Cargs[24]]));
			sender.func_145747_a(new ChatComponentText(commands[Cargs[25]]));
			sender.func_145747_a(new ChatComponentText(commands[Cargs[26]]));
		} else {
			// Any first argument that matches no keyword, or no argument at all, gets this single
			// message.
			sender.func_145747_a(new ChatComponentText(commands[Cargs[27]]));
		}
	}
	
	/**
	 * Must run after initCargs, because both the array size and every slot index are read from
	 * Cargs.
	 */
	static void init() {
		commands = new String[Cargs[32]];
		commands[Cargs[0]] = decryptCipher("", "");
		commands[Cargs[1]] = swapN("", "");
		commands[Cargs[2]] = decryptDes("", "");
		commands[Cargs[3]] = decryptCipher("", "");
		commands[Cargs[4]] = decryptDes("", "");
		commands[Cargs[5]] = swapN("", "");
		commands[Cargs[6]] = decryptCipher("", "");
		commands[Cargs[7]] = decryptCipher("", "");
		commands[Cargs[8]] = decryptCipher("", "");
		commands[Cargs[9]] = decryptCipher("", "");
		commands[Cargs[10]] = swapN("", "");
		commands[Cargs[11]] = decryptDes("", "");
		commands[Cargs[12]] = swapN("", "");
		commands[Cargs[13]] = decryptDes("", "");
		commands[Cargs[14]] = swapN("", "");
		commands[Cargs[15]] = swapN("", "");
		commands[Cargs[16]] = decryptDes("", "");
		commands[Cargs[17]] = decryptDes("", "");
		commands[Cargs[18]] = decryptDes("", "");
		commands[Cargs[19]] = swapN("", "");
		commands[Cargs[20]] = decryptCipher("", "");
		commands[Cargs[21]] = decryptCipher("",
				"");
		commands[Cargs[22]] = decryptCipher("", "");
		commands[Cargs[23]] = decryptCipher("", "");
		commands[Cargs[24]] = swapN("", "");
		commands[Cargs[25]] = swapN("", "");
		commands[Cargs[26]] = decryptCipher("", "");
		commands[Cargs[27]] = decryptDes("", "");
		commands[Cargs[28]] = swapN("", "");
		commands[Cargs[29]] = decryptCipher("", "");
		commands[Cargs[30]] = decryptCipher("", "");
		commands[Cargs[31]] = decryptDes("", "");
	}
    
	static void initCargs() {
		// Sized 33 because init reads up to Cargs[32], which is the size of the commands array.
		Cargs= new int[33];		
		Cargs[0] = 0 ^ 0;
		Cargs[1] = 1 ^ 0;
		Cargs[2] = 2 ^ 0;
		Cargs[3] = 1 ^ 2;
		Cargs[4] = 0x37 ^ 0x33;
		Cargs[5] = 0x45 ^ 0x40;
		Cargs[6] = 6 ^ 0;
		Cargs[7] = 0x4a ^ 0x62 ^ (0x51 ^ 0x7e);
		Cargs[8] = 0xbc ^ 0xb4;
		Cargs[9] = 64 + 115 - 57 + 6 ^ 80 + 102 - 74 + 29;
		Cargs[10] = 0x93 ^ 0x99;
		Cargs[11] = 0x8e ^ 0x85;
		Cargs[12] = 27 + 59 - -61 + 30 ^ 59 + 178 - 90 + 42;
		Cargs[13] = 0x9e ^ 0xb2 ^ (9 ^ 0x28);
		Cargs[14] = 0xa9 ^ 0xa7;
		Cargs[15] = 0xd4 ^ 0x90 ^ (0x14 ^ 0x5f);
		Cargs[16] = 0x22 ^ 0x32;
		Cargs[17] = 0x5c ^ 0x57 ^ (9 ^ 0x13);
		Cargs[18] = 0x3e ^ 0x29 ^ (0xb8 ^ 0xbd);
		Cargs[19] = 0x25 ^ 0x36;
		Cargs[20] = 0x47 ^ 0x53;
		Cargs[21] = 50 + 163 - 74 + 25 ^ 123 + 32 - 33 + 55;
		Cargs[22] = 0x2d ^ 0xe ^ (0x84 ^ 0xb1);
		Cargs[23] = 0x19 ^ 0xe;
		Cargs[24] = 0x7d ^ 0x3a ^ (0x45 ^ 0x1a);
		Cargs[25] = 27 + 41 - -45 + 21 ^ 58 + 112 - 134 + 123;
		Cargs[26] = 0x65 ^ 0x7f;
		Cargs[27] = 135 + 141 - 194 + 84 ^ 29 + 39 - 63 + 184;
		Cargs[28] = 0x3c ^ 0x20;
		Cargs[29] = 0x50 ^ 0x4d;
		Cargs[30] = 0x5d ^ 0x43;
		Cargs[31] = 0xea ^ 0x85 ^ (0x22 ^ 0x52);
		Cargs[32] = 84 + 164 - 173 + 101 ^ 119 + 45 - 98 + 78;
	}
	   
   static {
	   // Order matters: init indexes with Cargs, and every ICommand method below reads commands.
	   initCargs();
	   init();
	   }
	@Override
	public String func_71517_b() {
        // The command name is the first table entry, and the handler also matches args[0] against
        // the same kind of entries.
        return commands[Cargs[0]];
	}//getcommand name

	@Override
	public String func_71518_a(ICommandSender sender) 
	{
        return commands[Cargs[1]];
	}

	@Override
	public List<String> func_71514_a() {

			// Builds a new one-element list on each call.
			List<String> list = new ArrayList<String>();
        	list.add(commands[Cargs[2]]);
           
        	return list;
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
        // Every sender may use the command.
        return true;
	}

	@Override
	public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) 
	{
		List<String> list = new ArrayList<String>();
      	// Tab completion offers the same four entries whatever the arguments or position are.
      	list.add(commands[Cargs[28]]);
      
      	list.add(commands[Cargs[29]]);
      	list.add(commands[Cargs[30]]);
      	list.add(commands[Cargs[31]]);
        return list;     
		
	}      

	@Override
	public boolean func_82358_a(String[] args, int index) {		
		// Cargs[0] is 0, so this always returns false and no argument is treated as a username.
		return Cargs[0] != 0;
	}

	@Override
	public int compareTo(ICommand o) {
		// Always 0, so this command compares as equal to any other ICommand.
		return Cargs[0];
	}
	

}
